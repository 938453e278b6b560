package ru.ralvodex.mozen.home.screen

import android.content.Context
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import ru.ralvodex.base.core.annotations.ForegroundActivityContext

/**
 * Written from its callers (NotificationPermissionChecker__Factory, HomeControllerUi): the context
 * Dexter asks from and the listener of the notification-permission request. Home needs nothing
 * from the answer: a granted permission lets pushes show, a denied one leaves them off.
 */
class NotificationPermissionChecker(@ForegroundActivityContext val context: Context) {

  val permissionListener = object : PermissionListener {
    override fun onPermissionGranted(response: PermissionGrantedResponse) {}

    override fun onPermissionDenied(response: PermissionDeniedResponse) {}

    override fun onPermissionRationaleShouldBeShown(permission: PermissionRequest, token: PermissionToken) {
      token.continuePermissionRequest()
    }
  }
}
