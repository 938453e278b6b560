package ru.ralvodex.mozen.ui.core.view.amountinput.props

import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * Callback the amount input invokes to push a new amount (null when blank) into the store.
 */
data class DispatchProps(
  val updateAmount: (Money?) -> Unit
)
