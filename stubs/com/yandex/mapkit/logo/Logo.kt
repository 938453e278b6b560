// Stand-in for Yandex MapKit, not the real library: the map logo keeps the alignment set on it.
package com.yandex.mapkit.logo

enum class HorizontalAlignment { CENTER }

enum class VerticalAlignment { BOTTOM }

data class Alignment(val horizontalAlignment: HorizontalAlignment, val verticalAlignment: VerticalAlignment)

class Logo internal constructor() {
    private var current: Alignment? = null

    val alignment: Alignment? get() = current

    fun setAlignment(alignment: Alignment) {
        current = alignment
    }
}
