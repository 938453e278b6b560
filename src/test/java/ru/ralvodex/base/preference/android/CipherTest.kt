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
        val text = encrypt("refresh-token", keys)
        assertEquals("refresh-token", decrypt(text, AesCbcWithIntegrity.generateKeyFromPassword("1234", salt)))
        val civ = AesCbcWithIntegrity.CipherTextIvMac(text)
        civ.cipherText[0] = (civ.cipherText[0] + 1).toByte()
        assertThrows(GeneralSecurityException::class.java) { decrypt(civ.toString(), keys) }
        assertThrows(GeneralSecurityException::class.java) {
            decrypt(text, AesCbcWithIntegrity.generateKeyFromPassword("4321", salt))
        }
    }
}
