/*
 * Keeps password-derived AES and HMAC keys in memory and encrypts stored values with them.
 * protectWithPassword derives new keys and replaces the whole file with one salt-and-marker entry.
 * unlock and checkPassword re-derive keys from the stored salt and prove them by decrypting the
 * marker; only unlock keeps the keys. changePassword needs an unlocked instance, reads every other
 * entry with the old keys, re-protects and writes the entries back under the new keys. lockState
 * reports which of these stages applies.
 */
package ru.ralvodex.base.preference.android

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import com.tozny.crypto.android.AesCbcWithIntegrity
import ru.ralvodex.base.preference.EncryptedAppPreference

@SuppressLint("ApplySharedPref")
internal class AndroidEncryptedAppPreference (
    context: Context
) : EncryptedAppPreference {

    /**
     * Null means locked or not initialised. Volatile lets lockState, read without the lock, see
     * keys set inside the synchronized methods.
     */
    @Volatile
    internal var secretKeys: AesCbcWithIntegrity.SecretKeys? = null

    internal val preferences = context.getSharedPreferences(
        "encrypted_app_preference",
        Context.MODE_PRIVATE
    )

    val lockState: EncryptedAppPreference.LockState
        get() {
            return when {
                secretKeys != null -> EncryptedAppPreference.LockState.Unlocked
                // The entry exists but no keys are held, as in a newly created instance.
                preferences.contains(supportIdKey) -> EncryptedAppPreference.LockState.Locked
                else -> EncryptedAppPreference.LockState.NotInitialized
            }
        }

    /**
     * The support id entry holds the salt and a marker encrypted with the keys, so a password can
     * be checked without any other stored value.
     */
    @Synchronized
    override fun protectWithPassword(password: String) {
        val salt = AesCbcWithIntegrity.generateSalt()
        val keys = AesCbcWithIntegrity.generateKeyFromPassword(password, salt)
        val saltText = Base64.encodeToString(salt, Base64.NO_WRAP)
        // clear() wipes all earlier entries, so values under old keys are lost unless
        // changePassword saved them first.
        preferences.edit().clear().putString(supportIdKey, saltText + ";" + supportIdKey.encrypt(keys)).commit()
        // Keys are assigned only after the write, so an exception before this line leaves
        // secretKeys unchanged.
        secretKeys = keys
    }

    @Synchronized
    override fun unlock(password: String) {
        // A wrong password throws inside keysFor before the assignment, so the earlier keys stay.
        secretKeys = keysFor(password)
    }

    override fun checkPassword(password: String) {
        // Runs the same check as unlock, but discards the keys, so the lock state never changes.
        keysFor(password)
    }

    @Synchronized
    override fun changePassword(newPassword: String) {
        // Throws IllegalStateException, naming the current lock state, unless the instance is
        // unlocked.
        val oldKeys = checkNotNull(secretKeys) { "preference is $lockState" }
        // All values are decrypted into memory before protectWithPassword clears the file. A
        // non-String value throws ClassCastException here, before anything is changed.
        val values = preferences.all.filterKeys { it != supportIdKey }.mapValues { (it.value as String).decrypt(oldKeys) }
        // Sets secretKeys to the new keys, so the !! below holds within this lock.
        protectWithPassword(newPassword)
        val editor = preferences.edit()
        values.forEach { (key, value) -> editor.putString(key, value.encrypt(secretKeys!!)) }
        editor.commit()
    }

    /**
     * A wrong password fails the marker's MAC check and throws GeneralSecurityException.
     */
    private fun keysFor(password: String): AesCbcWithIntegrity.SecretKeys {
        // Throws IllegalStateException if protectWithPassword has never stored the entry.
        val stored = checkNotNull(preferences.getString(supportIdKey, null)) { "preference is $lockState" }
        // Destructuring takes the first two parts; an entry with no ';' throws
        // IndexOutOfBoundsException.
        val (salt, marker) = stored.split(';')
        val keys = AesCbcWithIntegrity.generateKeyFromPassword(password, Base64.decode(salt, Base64.NO_WRAP))
        // The plaintext is ignored; only the MAC check inside decrypt matters.
        marker.decrypt(keys)
        return keys
    }

    companion object {
        /**
         * Used both as the entry's key and as the marker's plaintext.
         */
        private const val supportIdKey = "6fe1544f-29d4-4ef7-9510-9bb532cad774"
    }

}
