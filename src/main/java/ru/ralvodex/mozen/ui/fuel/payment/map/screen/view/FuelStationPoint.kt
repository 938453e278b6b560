/*
 * Builds a fuel-station map marker with ContourLayout: a 16dp circle at the bottom centre, a
 * 96x32dp label 16dp above it, and a rotated white square on the label's bottom edge as the bubble
 * tip. Each position is anchored to the one below, starting from the circle.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen.view

import android.content.Context
import android.text.TextPaint
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.squareup.contour.ContourLayout
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

/**
 * Map marker of a fuel station: a circle with a label bubble above it
 */
internal class FuelStationPoint(c: Context) : ContourLayout(c) {

    val markerCircle: View = context.view(::View) {
        setBackgroundResource(R.drawable.bg_accent_circle)
    }
    val label: TextView = context.textView {
        setBackgroundResource(R.drawable.bg_white_round_corners_8dp)
        applyStyleOption7()
        setPrimaryTextColor()
        gravity = Gravity.CENTER
    }
    /**
     * Same paint object the label draws with, read after its style is applied above.
     */
    val labelPaint: TextPaint = label.paint

    init {

        // Rotated white square under the label, forming the bubble's tip
        val labelBubblePointer = context.view(::View) {
            setBackgroundResource(R.color.white)
            // With its top 8dp above the label's bottom and a 16dp height, the diamond's lower
            // point reaches about 11dp below the label, inside the 16dp gap above the circle.
            rotation = 45f
        }

        // Marker circle
        markerCircle.applyLayout(
            x = centerHorizontallyTo { parent.centerX() }.widthOf { 16.xdip },
            y = bottomTo { parent.bottom() }.heightOf { 16.ydip }
        )

        // Bubble pointer
        labelBubblePointer.applyLayout(
            x = centerHorizontallyTo { label.centerX() }.widthOf { 16.xdip },
            y = topTo { label.bottom() - 8.ydip }.heightOf { 16.ydip }
        )

        // Label
        label.applyLayout(
            x = centerHorizontallyTo { markerCircle.centerX() }.widthOf { 96.xdip },
            y = bottomTo { markerCircle.top() - 16.ydip }.heightOf { 32.ydip }
        )

        // Self size
        contourHeightOf { label.height() + 16.ydip + markerCircle.height() }
        // Height adds up to 32 + 16 + 16 = 64dp; the 96dp label width also covers the centred 16dp
        // circle.
        contourWidthOf { label.width() }
    }
}
