/*
 * Registers an in-memory JCA provider named "AndroidKeyStore" and drives Robolectric's fingerprint
 * shadow. The provider's KeyStore and AES KeyGenerator services share one map of keys. A key
 * generated through the app's spec is stored under the spec's alias, and the KeyStore service then
 * finds it there. enroll resets the map, installs the provider and sets up the sensor, and touch
 * reports a successful authentication.
 */
package ru.ralvodex.mozen.auth

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

/**
 * The phone's fingerprint sensor with one enrolled finger, and the "AndroidKeyStore" the app keeps
 * its fingerprint key in (Robolectric has neither): keys live in memory, generated from the app's
 * KeyGenParameterSpec. [touch] plays a recognised finger on the sensor.
 */
object Fingerprints {

  /**
   * Every instance reads and writes the shared keys map, so a KeyStore the app loads sees keys the
   * Generator made. Load and store do nothing, and no certificate is ever kept, so certificate and
   * date lookups return null.
   */
  private class Store : KeyStoreSpi() {
    override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
    override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
    override fun engineGetCertificate(alias: String): Certificate? = null
    override fun engineGetCreationDate(alias: String): Date? = null
    override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) { keys[alias] = key }
    /**
     * Raw byte key entries and certificate entries are refused with an exception rather than
     * ignored.
     */
    override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) = throw UnsupportedOperationException()
    override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
    override fun engineDeleteEntry(alias: String) { keys.remove(alias) }
    override fun engineAliases(): java.util.Enumeration<String> = Collections.enumeration(keys.keys)
    override fun engineContainsAlias(alias: String) = alias in keys
    override fun engineSize() = keys.size
    override fun engineIsKeyEntry(alias: String) = alias in keys
    override fun engineIsCertificateEntry(alias: String) = false
    override fun engineGetCertificateAlias(cert: Certificate): String? = null
    override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
    override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
  }

  /**
   * Only an init with an AlgorithmParameterSpec is accepted; both other inits throw, and a spec
   * that isn't a KeyGenParameterSpec fails the cast.
   */
  private class Generator : KeyGeneratorSpi() {
    private lateinit var spec: KeyGenParameterSpec
    override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException("needs a KeyGenParameterSpec")
    override fun engineInit(keysize: Int, random: SecureRandom?) = engineInit(random)
    override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
    /**
     * Makes a plain AES key of the spec's keySize with the JDK's SunJCE provider and puts it under
     * the spec's keystoreAlias, replacing any key of that alias. Calling this before an init with
     * a spec throws, since spec is still unset.
     */
    override fun engineGenerateKey(): SecretKey =
      KeyGenerator.getInstance("AES", "SunJCE").apply { init(spec.keySize) }.generateKey().also { keys[spec.keystoreAlias] = it }
  }

  /**
   * Lives as long as this object in the JVM, across tests, which is why enroll clears it first.
   */
  private val keys = mutableMapOf<String, Key>()

  /**
   * Each Service overrides newInstance to build its class directly, so the private nested Store
   * and Generator are never looked up by class name.
   */
  private object AndroidKeyStore : Provider("AndroidKeyStore", "1", "in-memory keys for the tests") {

    init {
      putService(object : Service(this, "KeyStore", "AndroidKeyStore", Store::class.java.name, null, null) {
        override fun newInstance(constructorParameter: Any?): Any = Store()
      })
      putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
        override fun newInstance(constructorParameter: Any?): Any = Generator()
      })
    }
  }

  /**
   * Extracted afresh on each use, so it always follows the current test's application.
   */
  private val sensor: ShadowFingerprintManager
    get() = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager)

  /** Call after the app started (the application is created then). */
  fun enroll() {
    keys.clear()
    // A provider left from an earlier test's sandbox knows other classes of KeyGenParameterSpec.
    Security.removeProvider("AndroidKeyStore")
    // Security.addProvider adds nothing when a provider of the same name is already installed, so
    // removing by name first is what makes this object the one the app's lookups reach.
    Security.addProvider(AndroidKeyStore)
    sensor.setIsHardwareDetected(true)
    // One enrolled finger, together with detected hardware, makes the device report biometrics as
    // available.
    sensor.setDefaultFingerprints(1)
  }

  fun touch() = sensor.authenticationSucceeds()
}
