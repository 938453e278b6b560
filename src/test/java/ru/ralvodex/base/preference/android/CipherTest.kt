/*
 * Round-trips a string through the package's encrypt and decrypt extensions, using keys that
 * AesCbcWithIntegrity derives from a password and a salt.
 */
package ru.ralvodex.base.preference.android

import com.tozny.crypto.android.AesCbcWithIntegrity
import java.security.GeneralSecurityException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CipherTest {

    private val salt = AesCbcWithIntegrity.generateSalt()
    private val keys = AesCbcWithIntegrity.generateKeyFromPassword("1234", salt)

    @Test
    fun decryptsWhatItEncryptedAndRefusesTamperingOrAnotherKey() {
        val text = "refresh-token".encrypt(keys)
        // A key derived again from the same password and salt decrypts the text, so the same
        // inputs give an equal key.
        assertEquals("refresh-token", text.decrypt(AesCbcWithIntegrity.generateKeyFromPassword("1234", salt)))
        val civ = AesCbcWithIntegrity.CipherTextIvMac(text)
        // Parsing the text, changing one ciphertext byte and serialising it again must fail the
        // integrity check.
        civ.cipherText[0] = (civ.cipherText[0] + 1).toByte()
        assertThrows(GeneralSecurityException::class.java) { civ.toString().decrypt(keys) }
        assertThrows(GeneralSecurityException::class.java) {
            text.decrypt(AesCbcWithIntegrity.generateKeyFromPassword("4321", salt))
        }
    }
}
