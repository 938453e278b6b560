/*
 * Keeps a one-time top-up hint flag in app preferences, stored as the string "true" or "false".
 * The preference is read only when the visibility flow emits. Hiding the hint only writes to
 * preferences.
 */
package ru.ralvodex.mozen.persistence.fuel.topup

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import ru.ralvodex.base.preference.AppPreference

class FuelTopUpHintPersistenceImpl(
    private val preference: AppPreference
) : FuelTopUpHintPersistence {

    /**
     * The StateFlow holds only Unit. It exists to trigger the preference read for each collector.
     */
    private val hintVisibility = MutableStateFlow(Unit)

    // A missing value means the hint is still visible
    override fun isTopUpHintVisible(): Flow<Boolean> =
        hintVisibility.map { (preference.readString(IS_TOP_UP_HINT_VISIBLE) ?: "true") == "true" }

    /**
     * Any later collection of isTopUpHintVisible reads this value and gets false.
     */
    override fun hideFuelTopUpHint() {
        preference.writeString(IS_TOP_UP_HINT_VISIBLE, "false")
    }

    private companion object {
        const val IS_TOP_UP_HINT_VISIBLE = "IS_TOP_UP_HINT_VISIBLE"
    }
}
