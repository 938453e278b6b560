/*
 * Keeps login-flow state: two one-time flags, a PIN hint counter, and whether a PIN is set up. The
 * last is read from the encrypted preference's lock state.
 */
package ru.ralvodex.mozen.persistence.auth.login

import ru.ralvodex.base.preference.AppPreference
import ru.ralvodex.base.preference.EncryptedAppPreference
import ru.ralvodex.base.preference.android.AndroidEncryptedAppPreference

/**
 * The flags and the counter are kept as strings in the plain preference.
 */
class LoginPersistenceImpl(
    private val encryptedPreference: EncryptedAppPreference,
    private val preference: AppPreference
) : LoginPersistence {

    /**
     * A flag counts as set when its key holds any value; the stored "true" is never compared.
     */
    override fun getOnPrivacyPolicyShown(): Boolean = preference.readString("privacy_policy_shown") != null

    override fun savePrivacyPolicyShown() {
        preference.writeString("privacy_policy_shown", "true")
    }

    override fun getOnboardingShown(): Boolean = preference.readString("first_enter_shown") != null

    override fun saveFirstEnterShown() {
        preference.writeString("first_enter_shown", "true")
    }

    /**
     * Any lock state other than NotInitialized, Unlocked included, counts as enabled. A preference
     * that is not an AndroidEncryptedAppPreference makes the cast throw.
     */
    override fun getPinCodeEnabled(): Boolean =
        (encryptedPreference as AndroidEncryptedAppPreference).lockState != EncryptedAppPreference.LockState.NotInitialized

    /**
     * A missing value reads as 0, and non-integer text makes toInt throw NumberFormatException.
     */
    override fun getPinCodeHint(): Int = preference.readString("pin_code_hint")?.toInt() ?: 0

    /**
     * A stored "2" becomes "3", and a missing value becomes "1".
     */
    override fun incrementPinCodeHint() {
        preference.writeString("pin_code_hint", (getPinCodeHint() + 1).toString())
    }

    override fun resetPinCodeHint() {
        preference.writeString("pin_code_hint", "0")
    }
}
