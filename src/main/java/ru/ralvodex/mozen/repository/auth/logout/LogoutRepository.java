package ru.ralvodex.mozen.repository.auth.logout;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import ru.ralvodex.base.control.Either;

/**
 * Ends the session: logout signs out and forgets the user, finishSession only drops the session.
 */
public interface LogoutRepository {
  Object logout(Continuation<? super Either<Throwable, Unit>> continuation);

  Either<Throwable, Unit> finishSession();
}
