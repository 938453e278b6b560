package ru.ralvodex.mozen.ui.core.controller.technicalwork

import android.view.View
import androidx.core.content.ContextCompat
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.requireKey
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.controller.technicalwork.entity.Params
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import toothpick.config.Module

class TechnicalWorkController : ViewDslController<TechnicalWorkViewModel>() {

  override val viewModelClass = TechnicalWorkViewModel::class
  override val uiClass = TechnicalWorkControllerUi::class
  override val screenName = "TechnicalWork"

  /**
   * Params are built from the screen key when bindings are configured, so the key's
   * showSupportButton sets the view model's initial button visibility.
   */
  private val moduleBindings = object : ToothpickModuleBindings {
    override fun configure(module: Module) {
      module.bind(Params::class.java)
        .toInstance(Params(requireKey<TechnicalWorkKey>().showSupportButton ))
    }
  }

  /**
   * Null until onAttach runs; restore skips any value that was never saved.
   */
  private var savedSystemUiVisibility: Int? = null
  private var savedStatusBarColor: Int? = null

  override fun onAttach(view: View) {
    val activity = activity!!

    // Saves the current flags and colour before overriding them so onDetach can put back
    // exactly what was there.
    activity.window?.let { window ->
      savedSystemUiVisibility = window.decorView.systemUiVisibility
      @Suppress("DEPRECATION")
      window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      savedStatusBarColor = window.statusBarColor
      window.statusBarColor = ContextCompat.getColor(window.context, R.color.transparent)
    }
  }

  override fun onDetach(view: View) {
    val activity = activity!!

    // Restores in the opposite role to onAttach; if the window was null at bind time nothing
    // was saved and nothing changes.
    activity.window?.let { window ->
      savedSystemUiVisibility?.let { window.decorView.systemUiVisibility = it }
      savedStatusBarColor?.let { window.statusBarColor = it }
    }
  }

  override val additionalBindings: ToothpickModuleBindings = moduleBindings
}
