// Replacement for tozny java-aes-crypto, written from this app's callers: AES-CBC with an
// HMAC-SHA256 over IV and ciphertext (encrypt-then-MAC), on javax.crypto. The callers read the two
// keys, make IVs and write and parse "iv:mac:ciphertext" strings (each part Base64).
package com.tozny.crypto.android

import android.util.Base64
import java.security.SecureRandom
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object AesCbcWithIntegrity {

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

    /** Both keys are cut from one PBKDF2 output, so the same password and salt give the same keys. */
    fun generateKeyFromPassword(password: String, salt: ByteArray): SecretKeys {
        val spec = PBEKeySpec(password.toCharArray(), salt, PBKDF2_ITERATIONS, AES_KEY_BITS + HMAC_KEY_BITS)
        val bytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
        return SecretKeys(
            SecretKeySpec(bytes, 0, AES_KEY_BITS / 8, "AES"),
            SecretKeySpec(bytes, AES_KEY_BITS / 8, HMAC_KEY_BITS / 8, HMAC)
        )
    }

    private fun randomBytes(size: Int) = ByteArray(size).also { random.nextBytes(it) }
}
