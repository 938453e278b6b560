/*
 * Tracks whether fingerprint unlock is enabled by whether an encrypted PIN code is stored in
 * FingerprintPersistence. Device support is checked through BiometricsChecker. Every persistence
 * call is moved onto Dispatchers.IO inside the method itself.
 */
package ru.ralvodex.mozen.repository.auth.fingerprint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.ralvodex.base.biometrics.BiometricsChecker
import ru.ralvodex.mozen.persistence.auth.fingerprint.FingerprintPersistence

class FingerprintRepositoryImpl(
    private val biometricsChecker: BiometricsChecker,
    private val fingerprintPersistence: FingerprintPersistence
) : FingerprintRepository {

    /**
     * Unlike the other members, this is not suspending and runs on the caller's thread.
     */
    override fun isAvailable(): Boolean = biometricsChecker.isAvailable()

    override suspend fun isFingerprintEnabled(): Boolean {
        // Enabled depends only on a stored PIN existing, so saving or deleting the PIN is what
        // switches it.
        return withContext(Dispatchers.IO) { fingerprintPersistence.getEncryptedPinCode() != null }

    }

    override suspend fun saveEncryptedPinCode(encryptedPinCode: String) {
        withContext(Dispatchers.IO) { fingerprintPersistence.setEncryptedPinCode(encryptedPinCode) }
    }

    override suspend fun deleteEncryptedPinCode() {
        withContext(Dispatchers.IO) { fingerprintPersistence.clearPinCode() }
    }
}
