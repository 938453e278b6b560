/*
 * Screen controller for the blocked-app state. It puts Params, built from the BlockAppKey message,
 * into the dependency scope for BlockAppViewModel and shows BlockAppControllerUi. While attached
 * it draws behind a transparent status bar. onAttach saves the window's system UI flags and status
 * bar colour before changing them, and onDetach puts the saved values back.
 */
package ru.ralvodex.mozen.ui.core.controller.blockapp

import android.view.View
import androidx.core.content.ContextCompat
import kotlin.reflect.KClass
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.key
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.controller.blockapp.entity.Params
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import splitties.views.dsl.core.Ui
import toothpick.config.Module

class BlockAppController : ViewDslController<BlockAppViewModel>() {
  override val viewModelClass: KClass<BlockAppViewModel> = BlockAppViewModel::class
  override val uiClass: KClass<out Ui> = BlockAppControllerUi::class

  override val screenName: String = "TechnicalWork"

  /**
   * Window state kept before going edge-to-edge so onDetach can put it back; null means nothing was saved
   * yet.
   */
  private var savedSystemUiVisibility: Int? = null
  private var savedStatusBarColor: Int? = null

  private val moduleBindings = object : ToothpickModuleBindings {
    override fun configure(module: Module) {
      // The cast assumes this controller was created with a BlockAppKey; any other key type throws
      // ClassCastException when the binding is configured.
      module.bind(Params::class.java)
        .toInstance(Params((this@BlockAppController.key as BlockAppKey).message))
    }
  }

  override val additionalBindings: ToothpickModuleBindings
    get() = moduleBindings

  override fun onAttach(view: View) {
    // activity!! throws if this runs while the controller has no activity; a null window skips the
    // whole block.
    activity!!.window?.apply {
      savedSystemUiVisibility = decorView.systemUiVisibility
      decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      // Read before the overwrite below so that onDetach can restore the original colour.
      savedStatusBarColor = statusBarColor
      statusBarColor = ContextCompat.getColor(context, R.color.transparent)
    }
  }

  /**
   * Restores only what onAttach saved; if onAttach never ran, the window stays as it is.
   */
  override fun onDetach(view: View) {
    activity!!.window?.apply {
      savedSystemUiVisibility?.let { decorView.systemUiVisibility = it }
      savedStatusBarColor?.let { statusBarColor = it }
    }
  }
}
