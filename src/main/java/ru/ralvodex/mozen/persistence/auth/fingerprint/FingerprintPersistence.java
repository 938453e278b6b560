package ru.ralvodex.mozen.persistence.auth.fingerprint;

/**
 * The PIN code kept encrypted for fingerprint login; null while none is stored.
 */
public interface FingerprintPersistence {
  String getEncryptedPinCode();

  void setEncryptedPinCode(String encryptedPinCode);

  void clearPinCode();

}
