// Stand-in for Yandex MapKit, not the real library: MapKitFactory keeps the key, locale and
// context the app sets; MapKit creates the user-location layer and location manager and records
// whether it is started. No map data, location or network is used.
package com.yandex.mapkit

import android.content.Context
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.map.MapWindow
import com.yandex.mapkit.user_location.UserLocationLayer

object MapKitFactory {

    private var key: String? = null
    private var localeName: String? = null
    private val mapKit = MapKit()

    val apiKey: String? get() = key
    val locale: String? get() = localeName

    @Volatile
    var context: Context? = null
        private set

    @JvmStatic
    fun setApiKey(apiKey: String) {
        key = apiKey
    }

    @JvmStatic
    fun setLocale(locale: String) {
        localeName = locale
    }

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getInstance(): MapKit = mapKit
}

class MapKit internal constructor() {

    @Volatile
    var isStarted = false
        private set

    fun onStart() {
        isStarted = true
    }

    fun onStop() {
        isStarted = false
    }

    fun createUserLocationLayer(mapWindow: MapWindow): UserLocationLayer = UserLocationLayer(mapWindow)

    fun createLocationManager(): LocationManager = LocationManager()
}

/** Moves are applied at once; the animation is only kept. */
class Animation(val type: Type, val duration: Float) {
    enum class Type { SMOOTH }
}
