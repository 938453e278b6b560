/*
 * Encrypts and decrypts a string behind a fingerprint check. encrypt and decrypt each build a
 * Keystore-backed cipher, wrap it in a CryptoObject and start FingerprintManager.authenticate. The
 * private AuthenticationCallback runs the cipher once a fingerprint is accepted and reports each
 * outcome to the listener as a BiometricsResult. Encryption yields CryptoData text, and decryption
 * parses that same text back. Each call owns one CancellationSignal, wrapped in the returned
 * Cancellable, which the callback cancels after a terminal error or a success.
 */
package ru.ralvodex.base.biometrics

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.CancellationSignal
import android.security.keystore.KeyPermanentlyInvalidatedException
import java.lang.reflect.InvocationTargetException
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.UnrecoverableKeyException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import timber.log.Timber

@SuppressLint("MissingPermission")
@TargetApi(Build.VERSION_CODES.M)
class AndroidBiometrics(ctx: Context) {
  private val cipherProvider = AesCipherProvider(ctx)
  private val fingerprintManager = ctx.getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager

  /**
   * One instance serves one authenticate call; textToTransform is plain text in Encrypt mode and
   * CryptoData text in Decrypt mode.
   */
  private class AuthenticationCallback(
      private val textToTransform: String,
      private val mode: AuthenticationCallback.Mode,
      private val cipherProvider: AesCipherProvider,
      private val cancellable: Biometrics.Cancellable,
      val callback: (BiometricsResult) -> Unit) : FingerprintManager.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
      val error = when (errorCode) {
        FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE,
        FingerprintManager.FINGERPRINT_ERROR_HW_NOT_PRESENT -> BiometricsError.HardwareUnavailable
        FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS -> BiometricsError.UnableToProcess
        FingerprintManager.FINGERPRINT_ERROR_TIMEOUT -> BiometricsError.Timeout
        FingerprintManager.FINGERPRINT_ERROR_NO_SPACE -> BiometricsError.NoSpace
        FingerprintManager.FINGERPRINT_ERROR_CANCELED,
        FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED -> BiometricsError.Canceled
        FingerprintManager.FINGERPRINT_ERROR_LOCKOUT -> BiometricsError.Lockout
        FingerprintManager.FINGERPRINT_ERROR_NO_FINGERPRINTS -> BiometricsError.NoFingerprints
        FingerprintManager.FINGERPRINT_ERROR_LOCKOUT_PERMANENT -> BiometricsError.LockoutPermanent
        FingerprintManager.FINGERPRINT_ERROR_VENDOR_BASE -> BiometricsError.Unknown
        else -> BiometricsError.Unknown
      }

      // Both cancel codes map to Canceled, so the listener sees Cancelled rather than Error; in
      // every case the signal is cancelled after the listener runs.
      val exception = BiometricsException(error, errString.toString())
      if (exception.error == BiometricsError.Canceled) callback(BiometricsResult.Cancelled)
      else callback(BiometricsResult.Error(exception))
      cancellable.cancel()
    }

    /**
     * A non-matching finger is not terminal, so the listener may see Failed or Help several times
     * before a final result.
     */
    override fun onAuthenticationFailed() {
      callback(BiometricsResult.Failed)
    }

    override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
      callback(BiometricsResult.Help(helpString.toString()))
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
      when (mode) {
        Mode.Encrypt -> {
          val data = textToTransform.toByteArray(Charset.defaultCharset())
          val cipher = result.cryptoObject.cipher!!
          val bytes = cipher.doFinal(data)
          // This is the random IV chosen when createCipher initialised the cipher; without it the
          // ciphertext could not be decrypted.
          val iv = cipher.iv
          callback(BiometricsResult.Success(CryptoData(bytes, iv).toString()))
        }
        Mode.Decrypt -> {
          try {
            val cryptoData = CryptoData.parse(textToTransform)
            val cipher = result.cryptoObject.cipher!!
            val clearText = cipher.doFinal(cryptoData.cipherText).toString(Charsets.UTF_8)
            callback(BiometricsResult.Success(clearText))
          } catch (t: Throwable) {
            Timber.tag("AndroidBiometrics").e(t)
            // unwrap strips reflection wrappers so the real key error is matched; any other
            // throwable is rethrown from the callback.
            when (unwrap(t)) {
              is KeyStoreException,
              is IllegalBlockSizeException,
              is UnrecoverableKeyException,
              is KeyPermanentlyInvalidatedException -> {
                // Once the key is deleted, earlier ciphertext cannot be recovered, and the caller
                // has to encrypt the secret again.
                cipherProvider.deleteKey(cipherProvider.keyAlias)
                callback(BiometricsResult.KeyInvalidated)
              }
              else -> throw t
            }
          }
        }
      }
      cancellable.cancel()
    }

    enum class Mode {
      Encrypt,
      Decrypt
    }
  }

  fun decrypt(encryptedText: String, listener: (BiometricsResult) -> Unit): Biometrics.Cancellable {
    val provider = cipherProvider

    Timber.e("start decryption")
    val signal = CancellationSignal()
    val cancellable = Biometrics.Cancellable(signal)

    try {
      val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")

      val keyAlias = provider.keyAlias
      val keyStore = KeyStore.getInstance(provider.keyStoreProvider)
          .apply { load(null) }
      // KeyStore.getKey returns null for a missing alias, so with no stored key this throws
      // KeyStoreException and the catch reports KeyInvalidated without showing a prompt.
      val key = keyStore.getKey(keyAlias, null)
          .let { it as? SecretKey } ?: throw KeyStoreException()

      val cryptoData = CryptoData.parse(encryptedText)
      // The IV saved at encryption time is required, because CBC decryption with a different IV
      // garbles the first block.
      cipher.init(Cipher.DECRYPT_MODE, key, IvParameterSpec(cryptoData.iv))

      val crypto = FingerprintManager.CryptoObject(cipher)
      fingerprintManager.authenticate(
          crypto,
          signal,
          0,
          AuthenticationCallback(encryptedText, AuthenticationCallback.Mode.Decrypt, cipherProvider, cancellable, listener),
          null)
    } catch (t: Throwable) {
      Timber.tag("AndroidBiometrics").e(t)
      // Key errors raised before the prompt starts, such as a key invalidated by a new fingerprint
      // enrollment, reach the listener synchronously; in that case the returned Cancellable has
      // nothing to cancel.
      when (unwrap(t)) {
        is KeyStoreException,
        is IllegalBlockSizeException,
        is UnrecoverableKeyException,
        is KeyPermanentlyInvalidatedException -> {
          provider.deleteKey(provider.keyAlias)
          listener(BiometricsResult.KeyInvalidated)
        }
        else -> throw t
      }
    }
    return cancellable
  }

  /**
   * Unlike decrypt, this creates the key when it is missing. An invalidated key is deleted and
   * created once more, and a second failure propagates to the caller.
   */
  fun encrypt(plainText: String, listener: (BiometricsResult) -> Unit): Biometrics.Cancellable {
    Timber.e("start encryption")

    val signal = CancellationSignal()
    val cancellable = Biometrics.Cancellable(signal)
    val provider = cipherProvider
    val keyName = provider.keyAlias
    val cipher = try {
      provider.createCipher(keyName)
    } catch (e: KeyPermanentlyInvalidatedException) {
      provider.deleteKey(keyName)
      provider.createCipher(keyName)
    }
    val cryptoObject = FingerprintManager.CryptoObject(cipher)
    val callback = AuthenticationCallback(
        plainText,
        AuthenticationCallback.Mode.Encrypt, cipherProvider, cancellable, listener)
    fingerprintManager.authenticate(
        cryptoObject,
        signal,
        0,
        callback,
        null)
    return cancellable
  }
}

/**
 * Recursively strips InvocationTargetException layers so that an error raised through reflection
 * is matched by its real type.
 */
fun unwrap(t: Throwable): Throwable {
  //noinspection NewApi
  if (t is InvocationTargetException) return unwrap(t.targetException)
  return t
}
