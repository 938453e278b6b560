/*
 * Logout work run by the executor. It posts the global Logout navigation event through the use
 * case's event source and then reports success.
 */
package ru.ralvodex.mozen.auth.pincode.login.screen

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.control.Either
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
import ru.ralvodex.mozen.usecase.auth.login.pincode.AuthPinCodeUseCaseImpl

internal class LogoutTask(private val model: AuthPinCodeLoginViewModel) : suspend (CoroutineScope, AuthPinCodeLoginViewModel.State) -> Either<Throwable, Unit> {
  override suspend fun invoke(scope: CoroutineScope, state: AuthPinCodeLoginViewModel.State): Either<Throwable, Unit> {
    (model.useCase as AuthPinCodeUseCaseImpl).globalEventSource.postEvent(GlobalNavigationEvent.Logout)
    // Right(Unit) is always returned once the event has been posted, so the executor records
    // success.
    return Either.Right(Unit)
  }
}
