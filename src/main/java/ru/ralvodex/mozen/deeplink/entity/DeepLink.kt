/*
 * Destinations a deep link can open; only OperationHistory carries data, the balance to scroll to.
 */
package ru.ralvodex.mozen.deeplink.entity

import ru.ralvodex.mozen.domain.entity.balance.ScrollToBalance

sealed class DeepLink {
  object GasMap : DeepLink()
  object GasTopUp : DeepLink()
  data class OperationHistory(
    val scrollTo: ScrollToBalance
  ) : DeepLink()
  object NotificationCenter : DeepLink()
}
