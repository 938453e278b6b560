// Stand-in for Yandex MapKit, not the real library: the user-location layer keeps its settings and
// object listener. With no location source, the user's position never appears, so the listener is
// never called.
package com.yandex.mapkit.user_location

import com.yandex.mapkit.layers.ObjectEvent
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.MapWindow
import com.yandex.mapkit.map.PlacemarkMapObject

interface UserLocationObjectListener {
    fun onObjectAdded(userLocationView: UserLocationView)
    fun onObjectRemoved(userLocationView: UserLocationView)
    fun onObjectUpdated(userLocationView: UserLocationView, event: ObjectEvent)
}

class UserLocationView internal constructor(
    val pin: PlacemarkMapObject,
    val arrow: PlacemarkMapObject,
    val accuracyCircle: CircleMapObject
)

class UserLocationLayer internal constructor(val mapWindow: MapWindow) {
    private var listener: UserLocationObjectListener? = null

    var isVisible = true
    var isHeadingEnabled = false
    val objectListener: UserLocationObjectListener? get() = listener

    fun setObjectListener(objectListener: UserLocationObjectListener) {
        listener = objectListener
    }
}
