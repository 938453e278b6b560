/*
 * Stores the chosen fuel type and named payment constraints as preference strings and exposes them
 * as flows. Each write changes the appliedConstraint state flow after touching the preference, and
 * every flow maps each emission to a fresh preference read, ignoring the emitted value. All writes
 * check the background-thread precondition first.
 */
package ru.ralvodex.mozen.persistence.fuel.payment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.base.preference.AppPreference
import ru.ralvodex.base.preference.android.AndroidAppPreference

private const val SELECTED_FUEL_TYPE_KEY = "SELECTED_FUEL_TYPE"
private const val CONSTRAINT_IS_APPLIED_VALUE = "true"

private fun String.asPaymentConstraintKey(): String = "PAYMENT_CONSTRAINT_$this"

class FuelPaymentPersistenceImpl(
  private val preference: AppPreference
) : FuelPaymentPersistence {

  // Emits the last applied constraint so that observers re-read the preferences
  private val appliedConstraint = MutableStateFlow<String?>(null)

  override fun selectedFuelTypeId(): Flow<String?> {
    return appliedConstraint
      .map {
        // Needs the injected preference to be an AndroidAppPreference, and any other
        // implementation fails this cast when the flow is collected.
        val preference = preference as AndroidAppPreference
        preference.readString(SELECTED_FUEL_TYPE_KEY)
      }
  }

  override fun isConstraintApplied(constraintName: String): Flow<Boolean> {
    return appliedConstraint
      .map {
        val isConstraintAppliedKey = constraintName.asPaymentConstraintKey()
        val preference = preference as AndroidAppPreference
        val value = preference.readString(isConstraintAppliedKey)
        // A missing key reads as null and counts as not applied.
        return@map value == CONSTRAINT_IS_APPLIED_VALUE
      }
  }

  override fun saveSelectedFuelTypeId(fuelTypeId: String) {
    ensureBackgroundThread()
    preference.writeString(SELECTED_FUEL_TYPE_KEY, fuelTypeId)
    appliedConstraint.value = fuelTypeId
  }

  override fun clearSelectedFuelTypeId() {
    ensureBackgroundThread()
    (preference as AndroidAppPreference).preferences.edit().remove(SELECTED_FUEL_TYPE_KEY).commit()
    // A state flow only emits a changed value, so this flips between null and the key: from "92"
    // it goes to null, from null to the key, and observers re-read either way.
    appliedConstraint.value = if (appliedConstraint.value == null) SELECTED_FUEL_TYPE_KEY else null
  }

  override fun applyConstraint(constraintName: String) {
    ensureBackgroundThread()
    val isConstraintAppliedKey = constraintName.asPaymentConstraintKey()
    val preference = preference as AndroidAppPreference
    preference.writeString(isConstraintAppliedKey, CONSTRAINT_IS_APPLIED_VALUE)
    appliedConstraint.value = constraintName
  }
}
