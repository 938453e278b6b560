/*
 * Pairs ciphertext with its IV and converts both to and from one text form: each part
 * Base64-encoded, joined by "-_-".
 */
package ru.ralvodex.base.biometrics

import android.util.Base64

class CryptoData(
    val cipherText: ByteArray,
    val iv: ByteArray) {

  companion object {
    fun parse(encryptedText: String): CryptoData {
      // Text without the separator fails at parts[1] with an index error.
      val parts = encryptedText.split("-_-")
      val cipherText = Base64.decode(parts[0], Base64.DEFAULT)
      val iv = Base64.decode(parts[1], Base64.DEFAULT)
      return CryptoData(cipherText, iv)
    }
  }

  override fun toString(): String {
    val cipherText = Base64.encodeToString(cipherText, Base64.DEFAULT)
    val iv = Base64.encodeToString(iv, Base64.DEFAULT)
    return "$cipherText-_-$iv"
  }
}
