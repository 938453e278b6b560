/*
 * Holds the amount input's state: limit text, withdrawal cap, validity and input flags.
 */
package ru.ralvodex.mozen.ui.core.view.amountinput.props

import ru.ralvodex.mozen.domain.entity.money.Money

data class StateProps(
  val limitMessage: String?,
  val maxWithdrawal: Money?,
  val isAmountValid: Boolean,
  val isEnabled: Boolean,
  val numbersOnly: Boolean
)
