// Stand-in for Yandex MapKit, not the real library: location types. The stand-in has no location
// source, so no location or status is ever reported.
package com.yandex.mapkit.location

import com.yandex.mapkit.geometry.Point

class Location(val position: Point)

enum class LocationStatus

interface LocationListener {
    fun onLocationUpdated(location: Location)
    fun onLocationStatusUpdated(locationStatus: LocationStatus)
}

class LocationManager internal constructor()
