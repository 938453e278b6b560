package ru.ralvodex.mozen.ui.core.controller.updateapp

/**
 * The update screen's analytics event and store link, written from its caller (UpdateAppController).
 */
object Constants {
  const val UPDATE_APP_CONTROLLER_PRIMARY_CLICK = "Screen_UpdateApp_PrimaryClick"
  const val TECHNICAL_WORK_CONTROLLER_GOOGLE_PLAY_LINK = "https://play.google.com/store/apps/details?id=ru.ralvodex.mozen"
}
