/*
 * Encrypts and decrypts strings with AES-CBC plus an HMAC-SHA256 over the IV followed by the
 * ciphertext. The confidentiality and integrity keys of one SecretKeys object are used, and the
 * parts are packed through CipherTextIvMac's string form. decrypt checks the MAC before decrypting
 * and throws GeneralSecurityException on a mismatch. sha256Hex gives an uppercase hex SHA-256
 * digest.
 */
package ru.ralvodex.base.preference.android

import com.tozny.crypto.android.AesCbcWithIntegrity
import java.security.GeneralSecurityException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec

fun String.encrypt(key: AesCbcWithIntegrity.SecretKeys): String {
    // Kotlin encodes as UTF-8 here and decodes as UTF-8 in decrypt, so text round-trips.
    val plainTextBytes = toByteArray()
    // A fresh random IV on each call, so equal plaintexts give different outputs.
    val civ = AesCbcWithIntegrity.generateIv()

    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, key.confidentialityKey, IvParameterSpec(civ))

    // The IV is read back from the cipher, and this value is the one put into both the MAC and the
    // output.
    val iv = cipher.iv

    val ciphertext = cipher.doFinal(plainTextBytes)


    //now compute the mac over iv and ciphertext
    val toDigest = ByteArray(iv.size + ciphertext.size)
    System.arraycopy(iv, 0, toDigest, 0, iv.size)
    System.arraycopy(ciphertext, 0, toDigest, iv.size, ciphertext.size)

    val hmac = Mac.getInstance("HmacSHA256")
    hmac.init(key.integrityKey)
    val integrityMac = hmac.doFinal(toDigest)

    // The output carries ciphertext, IV and MAC; decrypt parses it back with the
    // CipherTextIvMac(String) constructor.
    return AesCbcWithIntegrity.CipherTextIvMac(ciphertext, iv, integrityMac).toString()
}

fun String.decrypt(key: AesCbcWithIntegrity.SecretKeys): String {
    val civ = AesCbcWithIntegrity.CipherTextIvMac(this)

    val returnHmac = civ.mac
    val returnIv = civ.iv
    val returnCipherBytes = civ.cipherText
    //now regen the same hash, on the iv and ciphertext
    val toDigest = ByteArray(returnIv.size + returnCipherBytes.size)
    System.arraycopy(returnIv, 0, toDigest, 0, returnIv.size)
    System.arraycopy(returnCipherBytes, 0, toDigest, returnIv.size, returnCipherBytes.size)

    val hmac = Mac.getInstance("HmacSHA256")
    hmac.init(key.integrityKey)
    val computedHmac = hmac.doFinal(toDigest)

    // constant-time comparison, done only when both macs have the same length
    var diff = computedHmac.size xor returnHmac.size
    // Unequal lengths leave diff nonzero and skip the loop, which would otherwise index past the
    // shorter array.
    if (diff == 0) {
        for (i in computedHmac.indices) {
            // Every byte difference is ORed in, so the loop never stops early at a mismatch.
            diff = diff or (computedHmac[i].toInt() xor returnHmac[i].toInt())
        }
    }
    if (diff == 0) {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, key.confidentialityKey, IvParameterSpec(returnIv))
        // Runs only after the MAC has matched, so a wrong key fails above with
        // GeneralSecurityException, not with a padding error.
        val plaintextBytes = cipher.doFinal(returnCipherBytes)

        return String(plaintextBytes)
    } else {
        throw GeneralSecurityException("MAC stored in civ does not match computed MAC.")
    }
}

/**
 * Hashes the UTF-8 bytes of the input and returns 64 uppercase hex characters.
 */
fun sha256Hex(input: String): String {
    val digest = MessageDigest.getInstance("SHA-256")
    val bytes = input.toByteArray()
    val hash = digest.digest(bytes)
    return hash.toHexString()
}

private fun ByteArray.toHexString(): String {
    val CHARS = "0123456789ABCDEF"
    val result = StringBuilder(2 * size)

    forEach { byte ->
        val i = byte.toInt()
        // High nibble. The mask also removes sign extension, so byte -1 gives 15, which is 'F'.
        result.append(CHARS[i shr 4 and 0x0f])
        // Low nibble. For 0x1A (26), 26 shr 4 is 1 and 26 and 0x0f is 10, giving "1A".
        result.append(CHARS[i and 0x0f])
    }

    return result.toString()
}
