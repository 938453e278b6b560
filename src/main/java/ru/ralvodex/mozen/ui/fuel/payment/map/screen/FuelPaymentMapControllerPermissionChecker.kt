/*
 * Runs the location permission request through Dexter and turns the outcome into view model calls.
 * launchPermissionFlow asks for fine and coarse location together. The inner listener uses the
 * checker's context and view model. It reports granted when either permission was granted.
 * Otherwise it reports denied, and if any denial is permanent it opens this app's details page in
 * system settings.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import ru.ralvodex.base.core.annotations.ForegroundActivityContext

@Suppress("MemberVisibilityCanBePrivate")
class FuelPaymentMapControllerPermissionChecker(
  @ForegroundActivityContext val context: Context,
  val viewModel: FuelPaymentMapViewModel,
) {

  /**
   * Created once per checker and reused by every launchPermissionFlow call.
   */
  val permissionListener = MultiplePermissionListenerImpl()

  /** Asks for the location permissions; the listener reports the answer to the view model. */
  fun launchPermissionFlow() {
    Dexter.withContext(context)
      .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
      .withListener(permissionListener)
      .check()
  }

  inner class MultiplePermissionListenerImpl : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(permissions: MutableList<PermissionRequest>, token: PermissionToken) {
      // Continues without showing any rationale UI, so the system dialog appears straight away.
      token.continuePermissionRequest()
    }

    override fun onPermissionsChecked(permissions: MultiplePermissionsReport) {
      // One grant is enough. For example, if fine is denied but coarse is granted, this still
      // counts as granted.
      if (permissions.grantedPermissionResponses.any { it.permissionName == Manifest.permission.ACCESS_FINE_LOCATION ||  it.permissionName == Manifest.permission.ACCESS_COARSE_LOCATION }) {
        viewModel.onPermissionGranted()
      } else {
        viewModel.onPermissionDenied()
        // A permanent denial of either permission is enough to send the user to settings, even if
        // the other was only denied this time.
        val isPermanentlyDenied = permissions.deniedPermissionResponses.any { it.isPermanentlyDenied }
        // The system dialog won't be shown again, so send the user to the app settings
        if (isPermanentlyDenied) {
          val intent = Intent(
              Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
              Uri.fromParts("package", context.packageName, null),
          )
          context.startActivity(intent)
        }
      }
    }
  }
}
