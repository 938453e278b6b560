/*
 * Shows fuel stations as clustered placemarks on a MapKit map view. Each call to showStations
 * rebuilds every map object: every station gets an icon keyed by its price for the chosen fuel,
 * and a UserData record that the tap handlers read back. Cluster icons come from
 * ClusterImageProviderFactory, keyed by cluster size. Station and cluster taps report station ids
 * through onItemClickListener and move the camera. Separately, zoomToUserPosition reveals the user
 * location layer and requests one location fix, which recentres the camera and is reported through
 * onUserLocationChanged.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen.view

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.layers.ObjectEvent
import com.yandex.mapkit.location.Location
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationStatus
import com.yandex.mapkit.logo.Alignment
import com.yandex.mapkit.logo.HorizontalAlignment
import com.yandex.mapkit.logo.VerticalAlignment
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.mapkit.user_location.UserLocationLayer
import com.yandex.mapkit.user_location.UserLocationObjectListener
import com.yandex.mapkit.user_location.UserLocationView
import com.yandex.runtime.image.ImageProvider
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import ru.ralvodex.mozen.ui.fuel.payment.common.entity.FuelStationUM
import timber.log.Timber

/**
 * @param activityContext контекст активити
 */
class FuelStationMap(
  activityContext: Context,
  context: Context,
  val analytics: AnalyticsLogger
) : MapView(activityContext), ClusterListener, ClusterTapListener,
  MapObjectTapListener, UserLocationObjectListener {

  /**
   * Receives one id for a station tap, or all of a cluster's ids when a cluster tap zooms in close
   * enough.
   */
  var onItemClickListener: ((items: List<String>) -> Unit)? = null
  var onUserLocationChanged: ((latitude: Double, longitude: Double) -> Unit)? = null
  private val clusterImageProviderFactory = ClusterImageProviderFactory(context)
  private val fuelStationImageProviderFactory = FuelStationImageProviderFactory(context)
  /**
   * Hidden in init and made visible only by zoomToUserPosition.
   */
  private val userLocationLayer: UserLocationLayer =
    MapKitFactory.getInstance().createUserLocationLayer(mapWindow)
  private val locationManager = MapKitFactory.getInstance().createLocationManager()

  /**
   * Attached to each placemark in showStations. hasGas is false when the station has no price for
   * the selected fuel.
   */
  data class UserData(
    val stationId: String,
    val hasGas: Boolean,
  )

  init {
    map.logo.setAlignment(Alignment(HorizontalAlignment.CENTER, VerticalAlignment.BOTTOM))
    userLocationLayer.isVisible = false
    userLocationLayer.isHeadingEnabled = true
    // Routes the creation of the location marker to onObjectAdded, which sets its icons.
    userLocationLayer.setObjectListener(this)
  }

  /**
   * Reports the coordinates first, then moves to zoom 16 at the fix while keeping the current
   * azimuth and tilt.
   */
  private val locationListener = object : LocationListener {
    override fun onLocationUpdated(location: Location) {
      Timber.d("zoomToUserPosition $location")
      val cameraPosition = map.cameraPosition
      onUserLocationChanged?.invoke(location.position.latitude, location.position.longitude)
      map.move(
        CameraPosition(location.position, 16f, cameraPosition.azimuth, cameraPosition.tilt),
        Animation(Animation.Type.SMOOTH, 1f),
        null
      )
    }
    override fun onLocationStatusUpdated(locationStatus: LocationStatus) {
      Timber.d("zoomToUserPosition $locationStatus")
    }
  }

  /** Shows the user's position and moves the camera there once the location is known. */
  fun zoomToUserPosition() {
    userLocationLayer.isVisible = true
    locationManager.requestSingleUpdate(locationListener)
  }

  /**
   * Same behaviour as zoomToUserPosition.
   */
  fun checkLocation() = zoomToUserPosition()

  fun showStations(
    selectedGasTypeId: String,
    stations: List<FuelStationUM>
  ) {
    val iconStyle = IconStyle()
    // Anchors each icon at its bottom centre, so the marker's base sits on the station coordinate.
    iconStyle.setAnchor(PointF(0.5f, 1.0f))
    // Removes the previous collection and its placemarks, so repeated calls replace the stations
    // instead of adding to them.
    map.mapObjects.clear()
    // Passing this as the listener makes onClusterAdded style every cluster that this collection
    // forms.
    val pc = map.mapObjects.addClusterizedPlacemarkCollection(this)
    stations.forEach { item ->
      val fuel = item.fuelPrices.asSequence().firstOrNull { it.fuelTypeId == selectedGasTypeId }
      val point = Point(item.latitude, item.longitude)
      val pm = pc.addPlacemark(
        point,
        fuelStationImageProviderFactory.pool[fuel?.formattedPrice],
        iconStyle
      )
      pm.userData = UserData(item.stationId, fuel != null)
    }
    pc.addTapListener(this)
    // Runs after all placemarks are added, so every one of them takes part in clustering.
    pc.clusterPlacemarks(60.0, 19)
  }

  override fun onClusterAdded(cluster: Cluster) {
    val appearance = cluster.appearance
    val text = cluster.size.toString()
    // The key is the cluster size as text. For example, 12 placemarks give the badge "12".
    appearance.setIcon(clusterImageProviderFactory.providerPool[text])
    cluster.addClusterTapListener(this)
  }

  /**
   * The camera fits the box spanned by the minimum and maximum latitude and longitude of the
   * cluster's points, then backs off 0.8 zoom levels.
   */
  override fun onClusterTap(cluster: Cluster): Boolean {
    // Открывается список если был выбор кластера и зум был
    val list = cluster.placemarks.map { it.geometry }
    // достаю прямоугольник - box и считаю его цпнтр
    val sortedPoints = list.sortedWith(compareBy<Point>({ it.latitude }, { it.longitude }))
    // Because the sort is by latitude first, the first and last points hold the minimum and
    // maximum latitudes. Longitudes come from minOf and maxOf over all points.
    val point: Point = Point(sortedPoints.first().latitude, list.minOf { it.longitude })
    val point1: Point = Point(sortedPoints.last().latitude, list.maxOf { it.longitude })
    val boundingBox = BoundingBox(point, point1)
    val geometry = Geometry.fromBoundingBox(boundingBox)
    val initial = map.cameraPosition(geometry)
    val dest = CameraPosition(
      initial.target, initial.zoom - 0.8f, initial.azimuth, initial.tilt
    )
    // The list opens only when the fitted zoom, minus 0.8, is still above 18. For example, 19.5
    // gives 18.7 and opens the list, while 18.5 gives 17.7 and only moves the camera.
    if (dest.zoom > 18) {
      // Relies on every placemark carrying the UserData set in showStations.
      onItemClickListener?.invoke(cluster.placemarks.map { (it.userData as UserData).stationId })
    }
    map.move(dest, Animation(Animation.Type.SMOOTH, 1f), null)
    return false
  }

  override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
    val userData = mapObject.userData as? UserData
    // Objects without UserData are ignored, and the tap is reported as unhandled.
    if (userData == null) return false
    val placemark = mapObject as? PlacemarkMapObject
    if (placemark != null) {
      val geometry = placemark.geometry
      if (geometry != null) {
        if (!userData.hasGas) {
          // Logged only for taps on stations that lack the selected fuel.
          analytics.logEvent("FuelPayment_NoFuelStation_Clicked")
        }
        onItemClickListener?.invoke(listOf(userData.stationId))
        val cameraPosition = map.cameraPosition
        // Centres on the tapped placemark and zooms in by half a level.
        val dest = CameraPosition(
          geometry, cameraPosition.zoom + 0.5f, cameraPosition.azimuth, cameraPosition.tilt
        )
        map.move(dest, Animation(Animation.Type.SMOOTH, 1f), null)
      }
    }
    return false
  }

  override fun onObjectAdded(userLocationView: UserLocationView) {
    // The same arrow drawable serves as both the pin and the heading arrow.
    userLocationView.pin.setIcon(ImageProvider.fromResource(context, R.drawable.ic_user_arrow))
    userLocationView.arrow.setIcon(ImageProvider.fromResource(context, R.drawable.ic_user_arrow))
    userLocationView.accuracyCircle.setFillColor(Color.parseColor("#D4E4FF"))
  }

  override fun onObjectRemoved(userLocationView: UserLocationView) {
  }

  override fun onObjectUpdated(userLocationView: UserLocationView, event: ObjectEvent) {
  }
}
