package ru.ralvodex.base.preference.android

import android.annotation.SuppressLint
import android.content.Context
import com.tozny.crypto.android.AesCbcWithIntegrity
import ru.ralvodex.base.preference.EncryptedAppPreference

@SuppressLint("ApplySharedPref")
internal class AndroidEncryptedAppPreference (
    context: Context
) : EncryptedAppPreference {

    /**
     * Volatile so that a key set or cleared on one thread is seen by lockState readers on other
     * threads.
     */
    @Volatile
    internal var secretKeys: AesCbcWithIntegrity.SecretKeys? = null

    internal val preferences = context.getSharedPreferences(
        "encrypted_app_preference",
        Context.MODE_PRIVATE
    )

    /**
     * Having keys in memory counts as unlocked, even before anything is checked against storage.
     * Stored data with no keys counts as locked.
     */
    val lockState: EncryptedAppPreference.LockState
        get() {
            return when {
                secretKeys != null -> EncryptedAppPreference.LockState.Unlocked
                // The presence of this key, not its value, tells a locked store apart from one
                // never set up.
                preferences.contains(supportIdKey) -> EncryptedAppPreference.LockState.Locked
                else -> EncryptedAppPreference.LockState.NotInitialized
            }
        }

    companion object {
        private const val supportIdKey = "6fe1544f-29d4-4ef7-9510-9bb532cad774"
    }

}
