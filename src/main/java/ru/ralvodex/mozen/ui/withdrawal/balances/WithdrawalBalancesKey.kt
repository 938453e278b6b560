/*
 * Parcelable screen key that builds a new WithdrawalBalancesController each time createController
 * is called.
 */
package ru.ralvodex.mozen.ui.withdrawal.balances

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class WithdrawalBalancesKey : ScreenKey() {

    override fun createController(): Controller = WithdrawalBalancesController()
}
