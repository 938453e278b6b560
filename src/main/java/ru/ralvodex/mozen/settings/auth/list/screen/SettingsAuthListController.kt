/*
 * Shows the auth settings list, switching the window to pan mode for the soft keyboard while
 * attached and back to resize mode on detach.
 */
package ru.ralvodex.mozen.settings.auth.list.screen

import android.view.View
import android.view.WindowManager
import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class SettingsAuthListController : ViewDslController<SettingsAuthListViewModel>() {
  override val viewModelClass = SettingsAuthListViewModel::class

  override val uiClass = SettingsAuthListControllerUi::class

  override val screenName: String = "SettingsEnter"

  override fun onAttach(view: View) {
    // activity!! throws if no activity is present when attaching.
    val activity = this.activity!!
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
  }
  override fun onDetach(view: View) {
    val activity = this.activity!!
    activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
  }
}
