/*
 * Stores the encrypted PIN code as a string under one fixed key. Reads and writes go through
 * AppPreference, while clearing reaches the Android SharedPreferences directly.
 */
package ru.ralvodex.mozen.persistence.auth.fingerprint

import android.annotation.SuppressLint
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.base.preference.AppPreference
import ru.ralvodex.base.preference.android.AndroidAppPreference

@SuppressLint("ApplySharedPref")
class FingerprintPersistenceImpl(
    private val preference: AppPreference
) : FingerprintPersistence {

    override fun getEncryptedPinCode(): String? = preference.readString(PIN_CODE_KEY)

    override fun setEncryptedPinCode(encryptedPinCode: String) {
        preference.writeString(PIN_CODE_KEY, encryptedPinCode)
    }

    /**
     * The injected preference must be an AndroidAppPreference, or the cast throws
     * ClassCastException. ensureBackgroundThread is called first because commit writes to disk
     * synchronously.
     */
    override fun clearPinCode() {
        (preference as AndroidAppPreference).run {
            ensureBackgroundThread()

            val key = PIN_CODE_KEY
            val sharedPreferences = preferences
            sharedPreferences.contains(key)
            sharedPreferences.edit()
                .remove(key)
                .commit()
        }
    }

    private companion object {
        const val PIN_CODE_KEY = "encrypted_pin_code_key"
    }
}
