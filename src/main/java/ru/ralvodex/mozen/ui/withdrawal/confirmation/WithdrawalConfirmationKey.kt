/*
 * Parcelable screen key that opens the withdrawal confirmation screen.
 */
package ru.ralvodex.mozen.ui.withdrawal.confirmation

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class WithdrawalConfirmationKey : ScreenKey() {
  /**
   * Each call builds a new controller, and the key itself holds no state.
   */
  override fun createController(): Controller {
    return WithdrawalConfirmationController()
  }
}
