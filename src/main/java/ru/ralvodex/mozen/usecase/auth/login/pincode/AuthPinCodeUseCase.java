package ru.ralvodex.mozen.usecase.auth.login.pincode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import ru.ralvodex.base.control.Either;

/**
 * PIN code login: unlocks the stored tokens, refreshes them and runs the post-login effects.
 */
public interface AuthPinCodeUseCase {
  Object loginWithPinCode(String pinCode, Continuation<? super Either<Throwable, Unit>> continuation);
}
