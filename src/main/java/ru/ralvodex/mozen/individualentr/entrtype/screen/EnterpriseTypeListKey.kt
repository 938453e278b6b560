/*
 * Parcelable screen key with no fields; each createController call builds a new
 * EnterpriseTypeListController.
 */
package ru.ralvodex.mozen.individualentr.entrtype.screen

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class EnterpriseTypeListKey : ScreenKey() {

  override fun createController(): Controller {
    return EnterpriseTypeListController()
  }
}
