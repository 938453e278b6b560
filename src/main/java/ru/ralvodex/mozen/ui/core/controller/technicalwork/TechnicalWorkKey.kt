/*
 * A parcelable screen key that carries the showSupportButton flag and creates a
 * TechnicalWorkController, which reads that flag back through requireKey.
 */
package ru.ralvodex.mozen.ui.core.controller.technicalwork

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class TechnicalWorkKey(val showSupportButton: Boolean) : ScreenKey() {
  override fun createController(): Controller =
    TechnicalWorkController()
}
