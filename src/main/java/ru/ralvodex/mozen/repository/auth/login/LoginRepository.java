/*
 * Login by phone returns a validation start result. confirmLogin then exchanges an attempt id, a
 * code and a ref id for auth tokens, while loginWithPinCode returns tokens directly. The other
 * calls read and save first-start flags and manage the stored encrypted PIN code.
 */
package ru.ralvodex.mozen.repository.auth.login;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import ru.ralvodex.base.control.Either;
import ru.ralvodex.mozen.domain.entity.auth.AuthTokens;
import ru.ralvodex.mozen.domain.entity.enter.PhoneValidationStartResult;

/**
 * Phone and PIN code login, the first-start flags and the PIN code kept for biometrics.
 */
public interface LoginRepository {
  /**
   * Each Object-returning method is a Kotlin suspend function, and its result arrives through the
   * continuation.
   */
  Object onPrivacyPolicyShown(Continuation<? super Boolean> continuation);

  Object pinCodeEnabled(Continuation<? super Boolean> continuation);

  Object savePrivacyPolicyShown(Continuation<? super Unit> continuation);

  Object onboardingShown(Continuation<? super Boolean> continuation);

  Object saveFirstEnterShown(Continuation<? super Unit> continuation);

  Object saveEncryptedPinCode(String encryptedPinCode, Continuation<? super Unit> continuation);

  Object getEncryptedPinCode(Continuation<? super String> continuation);

  Object deleteEncryptedPinCode(Continuation<? super Unit> continuation);

  /**
   * The Either result carries either a Throwable or the value, so callers branch on it.
   */
  Object login(String phone, Continuation<? super Either<Throwable, PhoneValidationStartResult>> continuation);

  Object loginWithPinCode(String password, Continuation<? super Either<Throwable, AuthTokens>> continuation);

  Object confirmLogin(String attemptId, String code, String refId,
      Continuation<? super Either<Throwable, AuthTokens>> continuation);
}
