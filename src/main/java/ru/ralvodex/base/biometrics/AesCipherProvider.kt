/*
 * Supplies an AES/CBC cipher for fingerprint-gated encryption, using a key held in the Android
 * Keystore. createCipher reuses the key stored under an alias, or generates one, and then
 * initialises the cipher for encryption. deleteKey removes an alias, so the next createCipher call
 * generates a fresh key. The key requires user authentication, so the returned cipher is meant to
 * be passed to a fingerprint prompt before it is used.
 */
package ru.ralvodex.base.biometrics

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import java.security.KeyStoreException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

@TargetApi(Build.VERSION_CODES.M)
class AesCipherProvider(ctx: Context) {

  /**
   * Derived from the package name, so each installed app gets its own default alias; callers pass
   * it to both methods.
   */
  val keyAlias = "${ctx.packageName}.biometrics_default"
  val keyStoreProvider = "AndroidKeyStore"
  /**
   * Applied only when a new key is generated; an existing key keeps the size it was created with.
   */
  private val keySize = 256

  fun createCipher(alias: String): Cipher {
    val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
    val keyStore = KeyStore.getInstance(keyStoreProvider)
    keyStore.load(null)
    // An alias that exists but does not hold a SecretKey ends in KeyStoreException; no new key is
    // generated in that case.
    val key = if (keyStore.containsAlias(alias)) {
      KeyStore.getInstance(keyStoreProvider)
          .apply { load(null) }
          .run { this.getKey(alias, null) as? SecretKey } ?: throw KeyStoreException()
    } else {
      val keyGen = KeyGenerator.getInstance("AES", keyStoreProvider)
      val builder = KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
          .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
          .setUserAuthenticationRequired(true)
          .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)

      // New fingerprints invalidate the key, an option of N and later; older devices get the plain
      // spec.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        builder.setInvalidatedByBiometricEnrollment(true)
      }

      builder.setKeySize(keySize)
      keyGen.init(builder.build())
      keyGen.generateKey()
    }
    // In encrypt mode the provider picks a random IV, which the caller must read from the cipher
    // and store with the ciphertext.
    cipher.init(Cipher.ENCRYPT_MODE, key)
    return cipher
  }

  fun deleteKey(keyName: String) {
    val keyStore = KeyStore.getInstance(keyStoreProvider)
    keyStore.load(null)
    if (keyStore.containsAlias(keyName)) {
      val keyStore = KeyStore.getInstance(keyStoreProvider)
      keyStore.load(null)
      keyStore.deleteEntry(keyName)
    }
  }
}
