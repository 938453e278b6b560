// Stand-in for Yandex MapKit, not the real library: a plain View that draws the map's placemarks
// and clusters (no tiles) and turns a touch into a tap on the object under it.
package com.yandex.mapkit.mapview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapWindow

open class MapView(context: Context) : View(context) {

    val mapWindow = MapWindow(this)
    val map: Map get() = mapWindow.map

    var isStarted = false
        private set

    fun onStart() {
        isStarted = true
    }

    fun onStop() {
        isStarted = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        map.draw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) map.tap(event.x, event.y)
        return true
    }
}
