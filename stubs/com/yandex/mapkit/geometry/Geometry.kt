// Stand-in for Yandex MapKit, not the real library: points and boxes in degrees.
package com.yandex.mapkit.geometry

data class Point(val latitude: Double, val longitude: Double)

data class BoundingBox(val southWest: Point, val northEast: Point)

class Geometry private constructor(val boundingBox: BoundingBox) {
    companion object {
        @JvmStatic
        fun fromBoundingBox(boundingBox: BoundingBox): Geometry = Geometry(boundingBox)
    }
}
