/*
 * Turns an incoming URI into navigation: the target query parameter picks a DeepLink. With an
 * access token it is posted as a GlobalNavigationEvent; otherwise it is parked in the holder.
 * Unknown or missing targets do nothing and leave any held link as it was.
 */
package ru.ralvodex.mozen.deeplink

import android.net.Uri
import ru.ralvodex.mozen.deeplink.entity.DeepLink
import ru.ralvodex.mozen.domain.entity.balance.ScrollToBalance
import ru.ralvodex.mozen.domain.entity.balance.toBalanceType
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
import timber.log.Timber

internal class DeepLinkUseCaseImpl(
  val holder: DeepLinkHolder,
  private val globalEventSource: GlobalEventSource,
  private val tokenRepository: AuthTokenRepository
) : DeepLinkUseCase {

  override fun applyUri(uri: Uri) {
    Timber.e("apply uri=$uri")
    // Matching is exact. For operation-history, balanceType "fuel" becomes Gas, and an unknown or
    // absent balanceType or balanceId stays null.
    val deepLink = when (uri.getQueryParameter("target")) {
      "operation-history" -> {
        DeepLink.OperationHistory(
          scrollTo = ScrollToBalance(
            balanceId = uri.getQueryParameter("balanceId"),
            balanceType = uri.getQueryParameter("balanceType")
              ?.toBalanceType()
          )
        )
      }
      "notification-center" -> DeepLink.NotificationCenter
      "fuel-map" -> DeepLink.GasMap
      "fuel-top-up" -> DeepLink.GasTopUp
      else -> null
    }
    // The event mapping below is used as a value, so it must cover every DeepLink subtype.
    deepLink?.let {
      Timber.e("apply deepLink=$it")
      // Cleared first, so an earlier held link is dropped whenever a new valid one arrives,
      // whether that one is then posted or stored.
      holder.deepLink = null
      // Without an access token the link is kept in the holder for later
      if (tokenRepository.accessToken != null) {
        // postEvent does not suspend; without a collector ready the event is dropped and the link
        // is not kept.
        globalEventSource.postEvent(
          when (it) {
            is DeepLink.GasTopUp -> GlobalNavigationEvent.GasTopUpRequested
            is DeepLink.NotificationCenter -> GlobalNavigationEvent.NotificationCenterRequested
            is DeepLink.GasMap -> GlobalNavigationEvent.GasMapRequested
            is DeepLink.OperationHistory -> GlobalNavigationEvent.OperationHistoryRequested(
              scrollTo = it.scrollTo
            )
          }
        )
      } else holder.deepLink = it
    }
  }
}
