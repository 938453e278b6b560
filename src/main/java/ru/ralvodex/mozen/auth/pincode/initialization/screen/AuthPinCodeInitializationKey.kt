/*
 * Parcelable screen key that opens the PIN setup screen by building a new controller each time one
 * is requested.
 */
package ru.ralvodex.mozen.auth.pincode.initialization.screen

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class AuthPinCodeInitializationKey : ScreenKey() {
  override fun createController(): Controller = AuthPinCodeInitializationController()
}
