// Stand-in for Yandex MapKit, not the real library: a flat map with no tiles. It keeps the camera,
// the logo and the map objects the app adds, groups placemarks into clusters, draws the icons at
// their Web Mercator positions and passes taps to the listeners the app set.
package com.yandex.mapkit.map

import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.logo.Logo
import com.yandex.runtime.image.ImageProvider
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sinh
import kotlin.math.tan

data class CameraPosition(val target: Point, val zoom: Float, val azimuth: Float, val tilt: Float)

class IconStyle {
    private var anchor: PointF? = null

    /** Where the coordinate sits on the icon, as fractions of its width and height. */
    val anchorPoint: PointF? get() = anchor

    fun setAnchor(anchor: PointF): IconStyle {
        this.anchor = anchor
        return this
    }
}

open class MapObject {
    var userData: Any? = null
}

class PlacemarkMapObject internal constructor(val geometry: Point) : MapObject() {
    private var image: ImageProvider? = null

    val icon: ImageProvider? get() = image
    var iconStyle: IconStyle? = null
        internal set

    fun setIcon(image: ImageProvider) {
        this.image = image
    }
}

class CircleMapObject internal constructor() : MapObject() {
    private var color = 0

    val fillColor: Int get() = color

    fun setFillColor(color: Int) {
        this.color = color
    }
}

interface MapObjectTapListener {
    fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean
}

interface ClusterListener {
    fun onClusterAdded(cluster: Cluster)
}

interface ClusterTapListener {
    fun onClusterTap(cluster: Cluster): Boolean
}

/** Its appearance is a placemark at the mean position of the placemarks in it. */
class Cluster internal constructor(val placemarks: List<PlacemarkMapObject>) {
    val appearance = PlacemarkMapObject(
        Point(placemarks.map { it.geometry.latitude }.average(), placemarks.map { it.geometry.longitude }.average())
    )
    val size: Int get() = placemarks.size
    val tapListeners: MutableList<ClusterTapListener> = mutableListOf()

    fun addClusterTapListener(listener: ClusterTapListener) {
        tapListeners += listener
    }
}

class ClusterizedPlacemarkCollection internal constructor(
    private val map: Map,
    private val clusterListener: ClusterListener
) {
    val placemarks: MutableList<PlacemarkMapObject> = mutableListOf()
    val tapListeners: MutableList<MapObjectTapListener> = mutableListOf()
    var clusters: List<Cluster> = emptyList()
        private set
    private var clusterRadius = 0.0
    private var minZoom = 0

    fun addPlacemark(point: Point, image: ImageProvider, style: IconStyle): PlacemarkMapObject {
        val placemark = PlacemarkMapObject(point)
        placemark.setIcon(image)
        placemark.iconStyle = style
        placemarks += placemark
        map.invalidate()
        return placemark
    }

    fun addTapListener(listener: MapObjectTapListener) {
        tapListeners += listener
    }

    /**
     * Below [minZoom], each placemark joins the first cluster whose first placemark is within
     * [clusterRadius] pixels of it; groups of two or more become clusters, reported to the
     * ClusterListener. This is redone after every camera move.
     */
    fun clusterPlacemarks(clusterRadius: Double, minZoom: Int) {
        this.clusterRadius = clusterRadius
        this.minZoom = minZoom
        recluster()
    }

    /** The placemarks shown on their own, outside any cluster. */
    val unclustered: List<PlacemarkMapObject>
        get() = placemarks.filter { p -> clusters.none { p in it.placemarks } }

    internal fun recluster() {
        if (map.cameraPosition.zoom >= minZoom) {
            clusters = emptyList()
        } else {
            val groups = mutableListOf<MutableList<PlacemarkMapObject>>()
            for (placemark in placemarks) {
                val at = map.toScreen(placemark.geometry)
                val group = groups.firstOrNull {
                    val first = map.toScreen(it.first().geometry)
                    hypot(at.x - first.x, at.y - first.y) <= clusterRadius
                }
                if (group != null) group += placemark else groups += mutableListOf(placemark)
            }
            clusters = groups.filter { it.size > 1 }.map { Cluster(it) }
            clusters.forEach { clusterListener.onClusterAdded(it) }
        }
        map.invalidate()
    }
}

class MapObjectCollection internal constructor(private val map: Map) {
    val collections: MutableList<ClusterizedPlacemarkCollection> = mutableListOf()

    fun clear() {
        collections.clear()
        map.invalidate()
    }

    fun addClusterizedPlacemarkCollection(clusterListener: ClusterListener): ClusterizedPlacemarkCollection =
        ClusterizedPlacemarkCollection(map, clusterListener).also { collections += it }
}

class Map internal constructor(private val window: MapWindow) {

    interface CameraCallback {
        fun onMoveFinished(completed: Boolean)
    }

    val logo = Logo()
    val mapObjects = MapObjectCollection(this)
    var cameraPosition = CameraPosition(Point(0.0, 0.0), 0f, 0f, 0f)
        private set

    /** Moves at once, whatever the animation, then reports the move finished. */
    fun move(position: CameraPosition, animation: Animation, callback: CameraCallback?) {
        cameraPosition = position
        mapObjects.collections.forEach { it.recluster() }
        callback?.onMoveFinished(true)
    }

    /**
     * The position that shows the whole box in the view: its centre, at the largest zoom (up to
     * 21) at which it fits. A box of one point gives zoom 21; a view not laid out yet gives 0.
     */
    fun cameraPosition(geometry: Geometry): CameraPosition {
        val box = geometry.boundingBox
        val x1 = worldX(box.southWest.longitude)
        val x2 = worldX(box.northEast.longitude)
        val y1 = worldY(box.southWest.latitude)
        val y2 = worldY(box.northEast.latitude)
        val fit = min(window.width / (TILE * abs(x2 - x1)), window.height / (TILE * abs(y2 - y1)))
        val zoom = if (fit.isNaN()) MAX_ZOOM else log2(fit).toFloat().coerceIn(0f, MAX_ZOOM)
        val target = Point(latitude((y1 + y2) / 2), longitude((x1 + x2) / 2))
        return CameraPosition(target, zoom, cameraPosition.azimuth, cameraPosition.tilt)
    }

    internal fun invalidate() = window.invalidate()

    internal fun toScreen(point: Point): PointF {
        val size = worldSize()
        val target = cameraPosition.target
        return PointF(
            (window.width / 2 + (worldX(point.longitude) - worldX(target.longitude)) * size).toFloat(),
            (window.height / 2 + (worldY(point.latitude) - worldY(target.latitude)) * size).toFloat()
        )
    }

    private fun toPoint(x: Float, y: Float): Point {
        val size = worldSize()
        val target = cameraPosition.target
        return Point(
            latitude(worldY(target.latitude) + (y - window.height / 2) / size),
            longitude(worldX(target.longitude) + (x - window.width / 2) / size)
        )
    }

    internal fun draw(canvas: Canvas) {
        for (collection in mapObjects.collections) {
            collection.unclustered.forEach { drawIcon(canvas, it) }
            collection.clusters.forEach { drawIcon(canvas, it.appearance) }
        }
    }

    /** The topmost object under the tap gets it: clusters, then placemarks. */
    internal fun tap(x: Float, y: Float) {
        for (collection in mapObjects.collections.asReversed()) {
            collection.clusters.lastOrNull { iconBounds(it.appearance).contains(x, y) }?.let { cluster ->
                cluster.tapListeners.firstOrNull { it.onClusterTap(cluster) }
                return
            }
            collection.unclustered.lastOrNull { iconBounds(it).contains(x, y) }?.let { placemark ->
                val point = toPoint(x, y)
                collection.tapListeners.firstOrNull { it.onMapObjectTap(placemark, point) }
                return
            }
        }
    }

    private fun drawIcon(canvas: Canvas, placemark: PlacemarkMapObject) {
        val bitmap = placemark.icon?.image ?: return
        val bounds = iconBounds(placemark)
        canvas.drawBitmap(bitmap, bounds.left, bounds.top, null)
    }

    /** An icon's box on screen; a placemark without an icon counts as a 48 px square. */
    private fun iconBounds(placemark: PlacemarkMapObject): RectF {
        val at = toScreen(placemark.geometry)
        val bitmap = placemark.icon?.image
        val width = bitmap?.width?.toFloat() ?: 48f
        val height = bitmap?.height?.toFloat() ?: 48f
        val anchor = placemark.iconStyle?.anchorPoint ?: PointF(0.5f, 0.5f)
        val left = at.x - anchor.x * width
        val top = at.y - anchor.y * height
        return RectF(left, top, left + width, top + height)
    }

    private fun worldSize() = TILE * 2.0.pow(cameraPosition.zoom.toDouble())

    private companion object {
        const val TILE = 256.0
        const val MAX_ZOOM = 21f

        // Web Mercator, as fractions of the world's width: x grows east, y grows south.
        fun worldX(longitude: Double) = (longitude + 180) / 360
        fun worldY(latitude: Double): Double {
            val phi = Math.toRadians(latitude)
            return (1 - ln(tan(phi) + 1 / cos(phi)) / PI) / 2
        }
        fun longitude(x: Double) = x * 360 - 180
        fun latitude(y: Double) = Math.toDegrees(atan(sinh(PI * (1 - 2 * y))))
    }
}

/** The drawing surface of a MapView: its size and redraws. */
class MapWindow internal constructor(private val view: View) {
    val map = Map(this)
    val width: Int get() = view.width
    val height: Int get() = view.height

    internal fun invalidate() = view.invalidate()
}
