/*
 * Shows a full-screen prompt to update the app, reusing ResizableInfoView with its extra button
 * hidden. It logs an analytics event when the screen is shown and another when the main button is
 * tapped. initViews gets the logger from the Toothpick scope named by scopeName() and fills the
 * image and texts from resources. The main button opens a fixed link through an ACTION_VIEW
 * intent.
 */
package ru.ralvodex.mozen.ui.core.controller.updateapp

import android.content.Intent
import android.net.Uri
import android.view.View

import ru.ralvodex.base.ui.mvi.core.BaseController
import ru.ralvodex.base.ui.mvi.core.util.scopeName
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.ui.core.view.ResizableInfoView

import toothpick.Toothpick

class UpdateAppController : BaseController() {

  override fun getLayoutId(): Int = R.layout.update_app_controller

  override fun initViews(view: View) {
    val scope = Toothpick.openScope(scopeName())
    val logger = scope.getInstance(AnalyticsLogger::class.java)
    logger.logEvent("Screen_UpdateApp_Showed")
    val infoView = view.findViewById<ResizableInfoView>(R.id.update_app_info_view)!!
    // This screen uses only the primary button, so the shared info view's other button is hidden.
    infoView.mozenButton.visibility = View.GONE
    infoView.image.setImageResource(R.drawable.img_update_app)
    // Throws if activity is null, so this must run while the controller has its resources.
    infoView.title.text = activity?.resources!!.getString(R.string.update_app_controller_title)
    infoView.message.text = activity?.resources!!.getString(R.string.update_app_controller_message)
    infoView.primaryButton.text = activity?.resources!!.getString(R.string.update_app_controller_primary_text)
    infoView.primaryButton.setOnClickListener {
      logger.logEvent(Constants.UPDATE_APP_CONTROLLER_PRIMARY_CLICK)
      val intent = Intent(Intent.ACTION_VIEW)
        .setData(Uri.parse(Constants.TECHNICAL_WORK_CONTROLLER_GOOGLE_PLAY_LINK))
      startActivity(intent)
    }
  }
}
