/*
 * Runs a phone login by one-time code, keeping the attempt id, phone number, refresh token and
 * code transport in a shared State. login, or resendOtp with the stored number, records the
 * attempt the repository returns. confirmLogin sends that attempt id with the code and the store's
 * referrer, saves the access token and runs post-login effects. The refresh token stays in State
 * until setPinCodeProtection persists it, and each step throws if an earlier one left its field
 * null.
 */
package ru.ralvodex.mozen.usecase.auth.login.phone

import com.github.brarotia.meowflux.core.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.peekRight
import ru.ralvodex.base.control.toLeftOrUnit
import ru.ralvodex.mozen.domain.entity.enter.OtpTransport
import ru.ralvodex.mozen.repository.auth.login.LoginRepository
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.store.root.RootState
import ru.ralvodex.mozen.usecase.auth.login.effector.PostLoginEffector
import ru.ralvodex.mozen.usecase.core.BaseUseCase

class AuthPhoneLoginUseCaseImpl(
  coroutineScope: CoroutineScope,
  private val loginRepository: LoginRepository,
  private val authTokenRepository: AuthTokenRepository,
  private val postLoginEffector: PostLoginEffector,
  private val store: Store<RootState>
) : BaseUseCase<AuthPhoneLoginUseCaseImpl.State>(AuthPhoneLoginUseCaseImpl.State(null, null, null, null), coroutineScope),
  AuthPhoneLoginUseCase {

  override val otpTransport: Flow<OtpTransport?> = observeState().map { it.otpTransport }
  /**
   * mapNotNull means subscribers see nothing until a number is set, unlike otpTransport, which
   * emits null.
   */
  override val phoneNumber: Flow<String> = observeState().mapNotNull { it.phoneNumber }

  override suspend fun updatePhoneNumber(phoneNumber: String) {
    setState { copy(phoneNumber = phoneNumber) }
  }

  override suspend fun resendOtp(): Either<Throwable, Unit> = withState {
    // A resend starts a new attempt, so the stored attemptId is replaced by the new one.
    login(it.phoneNumber ?: error("wtf phoneNumber null"))
  }

  override suspend fun login(phoneNumber: String): Either<Throwable, Unit> {
    return loginRepository.login(phoneNumber).peekRight {
      // State changes only when the repository returns a result, and a failure is passed back
      // unchanged.
      setState { copy(attemptId = it.attemptId, phoneNumber = phoneNumber, otpTransport = it.otpTransport) }
    }.toLeftOrUnit()
  }

  override suspend fun confirmLogin(code: String): Either<Throwable, Unit> {
    val result = withState {
      val referralCode = store.state.value.referrer.referrer

      loginRepository
        .confirmLogin(
          it.attemptId ?: error("wtf attemptId is null"),
          code,
          // a blank referral code is sent as null
          if (referralCode.isBlank()) null else referralCode
        )
    }

    return result
      .peekRight {
        // The refresh token is kept only in memory here and is not saved.
        setState { copy(refreshToken = it.refreshToken) }
        authTokenRepository.saveToken(it.accessToken)
        postLoginEffector.executeEffects(it.accessToken)
      }
      .toLeftOrUnit()
  }

  override suspend fun setPinCodeProtection(password: String): Either.Right<Unit> = withState {
    val refreshToken = it.refreshToken ?: error("wtf refreshToken is null")

    authTokenRepository.protectWithPassword(password)
    // The refresh token is written only after the password protection call.
    authTokenRepository.saveRefreshToken(refreshToken)
    Either.Right(Unit)
  }

  data class State(
    val attemptId: String?,
    val phoneNumber: String?,
    val refreshToken: String?,
    val otpTransport: OtpTransport?
  )
}
