/*
 * Shows the onboarding screen edge to edge. On attach it saves the window's system UI flags and
 * status bar color, then lays the content out under a transparent status bar. On detach it puts
 * back whatever it saved.
 */
package ru.ralvodex.mozen.auth.onboarding

import android.view.View

import androidx.core.content.ContextCompat

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class AuthOnboardingController : ViewDslController<AuthOnboardingViewModel>() {

  override val viewModelClass = AuthOnboardingViewModel::class
  override val uiClass = AuthOnboardingControllerUi::class

  override val screenName = "AuthOnboarding"

  private var savedSystemUiVisibility: Int? = null
  private var savedStatusBarColor: Int? = null

  override fun onAttach(view: View) {
    activity!!.window?.run {
      savedSystemUiVisibility = decorView.systemUiVisibility
      decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
      savedStatusBarColor = statusBarColor
      statusBarColor = ContextCompat.getColor(context, R.color.transparent)
    }
  }

  override fun onDetach(view: View) {
    activity!!.window?.run {
      // The saved values stay null until onAttach has run, so nothing is restored if it never did.
      savedSystemUiVisibility?.also { decorView.systemUiVisibility = it }
      savedStatusBarColor?.also { statusBarColor = it }
    }
  }
}
