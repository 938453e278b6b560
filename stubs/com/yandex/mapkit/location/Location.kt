// Stand-in for Yandex MapKit, not the real library: location types. The location manager reads the
// device's position from Android's location service (the context given to MapKitFactory).
package com.yandex.mapkit.location

import android.annotation.SuppressLint
import android.os.Looper
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point

class Location(val position: Point)

enum class LocationStatus

interface LocationListener {
    fun onLocationUpdated(location: Location)
    fun onLocationStatusUpdated(locationStatus: LocationStatus)
}

class LocationManager internal constructor() {

    /** Reports the last known GPS position to [listener], or else the next one Android reports. */
    @SuppressLint("MissingPermission")
    fun requestSingleUpdate(listener: LocationListener) {
        val service = MapKitFactory.context?.getSystemService(android.location.LocationManager::class.java) ?: return
        val provider = android.location.LocationManager.GPS_PROVIDER
        fun report(location: android.location.Location) =
            listener.onLocationUpdated(Location(Point(location.latitude, location.longitude)))
        service.getLastKnownLocation(provider)?.let { return report(it) }
        service.requestLocationUpdates(provider, 0L, 0f, object : android.location.LocationListener {
            override fun onLocationChanged(location: android.location.Location) {
                service.removeUpdates(this)
                report(location)
            }
        }, Looper.getMainLooper())
    }
}
