package com.tozny.crypto.android

import java.security.GeneralSecurityException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class AesCbcWithIntegrityTest {

    private val salt = AesCbcWithIntegrity.generateSalt()
    private val keys = AesCbcWithIntegrity.generateKeyFromPassword("1234", salt)

    @Test
    fun decryptsWhatItEncryptedWithKeysFromTheSamePassword() {
        val text = AesCbcWithIntegrity.encrypt("refresh-токен", keys).toString()
        val sameKeys = AesCbcWithIntegrity.generateKeyFromPassword("1234", salt)
        assertEquals("refresh-токен", AesCbcWithIntegrity.decryptString(AesCbcWithIntegrity.CipherTextIvMac(text), sameKeys))
    }

    @Test
    fun refusesATamperedMessageOrAnotherKey() {
        val civ = AesCbcWithIntegrity.encrypt("refresh-token", keys)
        val tampered = AesCbcWithIntegrity.CipherTextIvMac(civ.cipherText.copyOf().also { it[0] = (it[0] + 1).toByte() }, civ.iv, civ.mac)
        assertThrows(GeneralSecurityException::class.java) { AesCbcWithIntegrity.decryptString(tampered, keys) }
        assertThrows(GeneralSecurityException::class.java) {
            AesCbcWithIntegrity.decryptString(civ, AesCbcWithIntegrity.generateKeyFromPassword("4321", salt))
        }
    }
}
