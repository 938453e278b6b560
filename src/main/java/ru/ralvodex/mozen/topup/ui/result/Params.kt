/*
 * Immutable inputs for the result screen, compared by value: equals checks result, balanceName and
 * amount.
 */
package ru.ralvodex.mozen.topup.ui.result

import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.routing.MozenRoute

class Params(
  val balanceName: String?,
  val amount: Money?,
  val result: MozenRoute.TopUp.WebViewResult
) {

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Params) return false

    if (result != other.result) return false
    if (balanceName != other.balanceName) return false
    if (amount != other.amount) return false

    return true
  }

  override fun hashCode(): Int {
    // The hash folds the same three fields in the same order with a multiplier of 31, and a null
    // field counts as 0, so equal instances always hash equally.
    var hash = result.hashCode()
    hash = hash * 31 + (balanceName?.hashCode() ?: 0)
    hash = hash * 31 + (amount?.hashCode() ?: 0)
    return hash
  }

  override fun toString(): String = "Params(result=$result, balanceName=$balanceName, amount=$amount)"
}
