// Replacement for tozny java-aes-crypto, written from this app's callers: AES-CBC with an
// HMAC-SHA256 over IV and ciphertext (encrypt-then-MAC), on javax.crypto. The callers read the two
// keys, make IVs and write and parse "iv:mac:ciphertext" strings (each part Base64).
package com.tozny.crypto.android

import android.util.Base64
import java.security.GeneralSecurityException
import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object AesCbcWithIntegrity {

    private const val CIPHER = "AES/CBC/PKCS5Padding"
    private const val HMAC = "HmacSHA256"
    private const val AES_KEY_BITS = 128
    private const val HMAC_KEY_BITS = 256
    private const val PBKDF2_ITERATIONS = 10000

    private val random = SecureRandom()

    class SecretKeys(val confidentialityKey: SecretKey, val integrityKey: SecretKey)

    class CipherTextIvMac(val cipherText: ByteArray, val iv: ByteArray, val mac: ByteArray) {

        /** Parses the form [toString] writes; anything else throws IllegalArgumentException. */
        constructor(text: String) : this(text.split(':'))

        private constructor(parts: List<String>) : this(
            decode(parts, 2),
            decode(parts, 0),
            decode(parts, 1)
        )

        override fun toString(): String = listOf(iv, mac, cipherText)
            .joinToString(":") { Base64.encodeToString(it, Base64.NO_WRAP) }

        private companion object {
            fun decode(parts: List<String>, index: Int): ByteArray {
                require(parts.size == 3) { "Expected iv:mac:ciphertext" }
                return Base64.decode(parts[index], Base64.NO_WRAP)
            }
        }
    }

    fun generateIv(): ByteArray = randomBytes(16)

    fun generateSalt(): ByteArray = randomBytes(16)

    fun generateKey(): SecretKeys {
        val aes = KeyGenerator.getInstance("AES").apply { init(AES_KEY_BITS, random) }.generateKey()
        return SecretKeys(aes, SecretKeySpec(randomBytes(HMAC_KEY_BITS / 8), HMAC))
    }

    /** Both keys are cut from one PBKDF2 output, so the same password and salt give the same keys. */
    fun generateKeyFromPassword(password: String, salt: ByteArray): SecretKeys {
        val spec = PBEKeySpec(password.toCharArray(), salt, PBKDF2_ITERATIONS, AES_KEY_BITS + HMAC_KEY_BITS)
        val bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
        return SecretKeys(
            SecretKeySpec(bytes, 0, AES_KEY_BITS / 8, "AES"),
            SecretKeySpec(bytes, AES_KEY_BITS / 8, HMAC_KEY_BITS / 8, HMAC)
        )
    }

    fun encrypt(plainText: String, keys: SecretKeys): CipherTextIvMac {
        val cipher = Cipher.getInstance(CIPHER)
        cipher.init(Cipher.ENCRYPT_MODE, keys.confidentialityKey, IvParameterSpec(generateIv()))
        val cipherText = cipher.doFinal(plainText.toByteArray(Charsets.UTF_8))
        return CipherTextIvMac(cipherText, cipher.iv, mac(cipher.iv, cipherText, keys.integrityKey))
    }

    /** The MAC is checked before decryption; a mismatch throws GeneralSecurityException. */
    fun decryptString(civ: CipherTextIvMac, keys: SecretKeys): String {
        if (!MessageDigest.isEqual(mac(civ.iv, civ.cipherText, keys.integrityKey), civ.mac)) {
            throw GeneralSecurityException("MAC does not match")
        }
        val cipher = Cipher.getInstance(CIPHER)
        cipher.init(Cipher.DECRYPT_MODE, keys.confidentialityKey, IvParameterSpec(civ.iv))
        return String(cipher.doFinal(civ.cipherText), Charsets.UTF_8)
    }

    private fun mac(iv: ByteArray, cipherText: ByteArray, key: SecretKey): ByteArray =
        Mac.getInstance(HMAC).apply { init(key) }.doFinal(iv + cipherText)

    private fun randomBytes(size: Int) = ByteArray(size).also { random.nextBytes(it) }
}
