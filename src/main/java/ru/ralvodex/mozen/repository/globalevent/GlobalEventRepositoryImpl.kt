package ru.ralvodex.mozen.repository.globalevent

import com.parse.ParseConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.ralvodex.base.domain.entity.error.AppError
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.domain.entity.error.NetworkError
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
import timber.log.Timber
import toothpick.ktp.delegate.inject

internal class GlobalEventRepositoryImpl : GlobalEventRepository, GlobalEventSource, GlobalEventSource.ErrorInterceptor {

  init {
    Timber.d("GlobalEventRepositoryImpl ${GlobalEventRepositoryImpl::class.java} ${System.identityHashCode(GlobalEventRepositoryImpl::class.java)}")
  }

  private val remoteConfig: RemoteConfig by inject()

  // tryEmit needs room in a buffer to hand an event to a collector without suspending.
  private val navigationEvents = MutableSharedFlow<GlobalNavigationEvent>(extraBufferCapacity = 16)
  override val navigationEventFlow: Flow<GlobalNavigationEvent>
    get() = navigationEvents

  /**
   * Returns the same error unchanged, so callers keep their own error handling; any navigation is
   * a side effect of the error's type.
   */
  override fun interceptError(error: AppError): AppError {
    Timber.d("INTERCEPT $error")
    when (error) {
      is NetworkError.ServerError.AuthError.Unauthorized,
      is NetworkError.ServerError.AuthError.AccessTokenExpired -> {
        // On auth failures, re-check via the remote config whether the app is blocked
        try {
          // Runs in the background, so this call returns before the block check finishes and the
          // error is passed on without waiting for it.
          ParseConfig.getInBackground(CheckAppBlockedCallback(this))
        } catch (e: Exception) {
          // A failure to start the check is only logged, so the original error is still returned.
          Timber.tag("ParseRemoteConfig ERR").e(e)
        }
      }
      is NetworkError.ServerError.AuthError.RefreshTokenExpired -> navigationEvents.tryEmit(GlobalNavigationEvent.Logout)
      is NetworkError.ServerError.OldApplicationVersion -> {
        navigationEvents.tryEmit(GlobalNavigationEvent.AppUpdateRequired)
      }
      is NetworkError.ServerError.TechnicalWorkInProgress -> navigationEvents.tryEmit(GlobalNavigationEvent.TechnicalWorkRequired(showSupportButton = error.payload?.showSupportButton ?: false))
      else -> Unit
    }

    return error
  }

  override fun postEvent(event: GlobalNavigationEvent) {
    // tryEmit never suspends; the event goes to the buffer, and is lost when no collector is
    // subscribed.
    navigationEvents.tryEmit(event)
  }
}
