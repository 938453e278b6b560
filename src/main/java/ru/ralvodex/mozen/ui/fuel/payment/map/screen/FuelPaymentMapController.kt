/*
 * Hosts the fuel payment map screen. It binds the view model and UI, adds a permission checker as
 * a singleton in the screen scope, and ties the map lifecycle to the controller's attach and
 * detach. On attach it starts MapKit, then the map view, and reports the current location
 * permission state to the view model. On detach it stops them in the reverse order.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.yandex.mapkit.MapKitFactory
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import ru.ralvodex.mozen.ui.fuel.payment.map.screen.view.FuelStationMap
import toothpick.config.Module

class FuelPaymentMapController : ViewDslController<FuelPaymentMapViewModel>() {

  override val viewModelClass = FuelPaymentMapViewModel::class

  override val uiClass = FuelPaymentMapControllerUi::class

  override val additionalBindings = object : ToothpickModuleBindings {
    override fun configure(module: Module) {
      // Singleton within the screen scope, so every attach of this screen gets the same checker,
      // with the same context, view model and listener.
      module.bind(FuelPaymentMapControllerPermissionChecker::class.java).singleton()
    }
  }

  override val screenName = "FuelPaymentMap"

  override fun onAttach(view: View) {
    MapKitFactory.getInstance().onStart()
    // The safe call skips starting the map when the view has no map with this id.
    view.findViewById<FuelStationMap>(FuelPaymentMapControllerUi.mapId)?.onStart()

    val permissionChecker = getScreenScope().getInstance(FuelPaymentMapControllerPermissionChecker::class.java)
    val ctx = permissionChecker.context
    val permissionCheckResult = ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_FINE_LOCATION)
    val viewModel = permissionChecker.viewModel
    // Fine or coarse location is enough. For example, a user who allowed only approximate location
    // still leads to onPermissionGranted. The check runs on every attach, so coming back from
    // settings reports the new state.
    if (permissionCheckResult == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(ctx, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
    ) {
      viewModel.onPermissionGranted()
    } else {
      viewModel.onPermissionDenied()
    }
  }

  override fun onDetach(view: View) {
    // Stops the map view before the global MapKit, the reverse of the order in onAttach.
    view.findViewById<FuelStationMap>(FuelPaymentMapControllerUi.mapId)?.onStop()
    MapKitFactory.getInstance().onStop()
  }

}
