/*
 * Keeps a token under "refresh_token" in the encrypted preference's SharedPreferences, encrypted
 * with its in-memory secretKeys. Every operation casts to AndroidEncryptedAppPreference and locks
 * on that instance, so reads, writes, wiping and key removal never overlap. Reading and saving
 * require the Unlocked state.
 */
package ru.ralvodex.mozen.persistence.auth.token

import android.annotation.SuppressLint
import ru.ralvodex.base.precondition.ensureBackgroundThread
import ru.ralvodex.base.preference.EncryptedAppPreference
import ru.ralvodex.base.preference.EncryptedAppPreference.LockState
import ru.ralvodex.base.preference.android.AndroidEncryptedAppPreference
import ru.ralvodex.base.preference.android.decrypt
import ru.ralvodex.base.preference.android.encrypt

class AuthTokenPersistenceImpl(
    val encryptedPreference: EncryptedAppPreference
) : AuthTokenPersistence {

    /**
     * The access token, kept in memory only.
     */
    @Volatile
    var cachedToken: String? = null

    fun getLockState(): LockState = (encryptedPreference as AndroidEncryptedAppPreference).lockState

    /**
     * Returns null when nothing is stored. Throws IllegalArgumentException unless the state is
     * Unlocked, and NullPointerException if secretKeys is null.
     */
    override fun getToken(): String? {
        return with(encryptedPreference as AndroidEncryptedAppPreference) {
            synchronized(this) {
                ensureBackgroundThread()
                if (lockState != LockState.Unlocked) throw IllegalArgumentException(
                    "preference is $lockState. Only preference in ${LockState.Unlocked} state can get values"
                )
                return@synchronized preferences.getString("refresh_token", null)
                    ?.let { it.decrypt(this.secretKeys!!) }
            }
        }
    }

    /**
     * Runs the same checks as getToken and encrypts the token before a synchronous commit.
     */
    override fun saveToken(token: String) {
        with(encryptedPreference as AndroidEncryptedAppPreference) {
            synchronized(this) {
                ensureBackgroundThread()
                if (lockState != LockState.Unlocked) throw IllegalArgumentException(
                    "preference is $lockState. Only preference in ${LockState.Unlocked} state can save values"
                )
                preferences
                    .edit()
                    .putString("refresh_token", token.encrypt(this.secretKeys!!))
                    .commit()
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    override fun clearAll() {
        with(encryptedPreference as AndroidEncryptedAppPreference) {
            synchronized(this) {
                ensureBackgroundThread()

                preferences
                    .edit()
                    .clear()
                    .commit()
            }
        }
    }

    @SuppressLint("ApplySharedPref")
    override fun clearSecretKeys() {
        with(encryptedPreference as AndroidEncryptedAppPreference) {
            synchronized(this) {
                ensureBackgroundThread()

                secretKeys = null
            }
        }
    }
}
