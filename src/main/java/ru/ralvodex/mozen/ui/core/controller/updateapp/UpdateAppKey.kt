/*
 * Parcelable navigation key that creates a new UpdateAppController each time one is requested.
 */
package ru.ralvodex.mozen.ui.core.controller.updateapp

import com.bluelinelabs.conductor.Controller

import kotlinx.parcelize.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class UpdateAppKey : ScreenKey() {

  override fun createController(): Controller = UpdateAppController()
}
