package ru.ralvodex.mozen.repository.auth.fingerprint;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Fingerprint login is on while an encrypted PIN code is stored.
 */
public interface FingerprintRepository {
  boolean isAvailable();

  Object isFingerprintEnabled(Continuation<? super Boolean> continuation);

  Object saveEncryptedPinCode(String encryptedPinCode, Continuation<? super Unit> continuation);

  Object deleteEncryptedPinCode(Continuation<? super Unit> continuation);
}
