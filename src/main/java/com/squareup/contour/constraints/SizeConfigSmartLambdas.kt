package com.squareup.contour.constraints

import android.view.View
import com.squareup.contour.ContourLayout
import com.squareup.contour.utils.children
import kotlin.math.max

object SizeConfigSmartLambdas {

  enum class CoordinateAxis {
    VERTICAL,
    HORIZONTAL
  }

  fun matchParent(): (Int) -> Int = { parentSize -> parentSize }

  fun wrapContent(
      view: ContourLayout
  ): (Int) -> Int {
    // Axis is fixed to VERTICAL, so only the vertical branches run.
    val axis = CoordinateAxis.VERTICAL
    // Largest visible child extent along the axis, or the padding alone when no child is visible.
    return {
      val maxValue = view.children()
          .filter { it.visibility != View.GONE }
          .map {
            when (axis) {
              // Child extent floored at paddingTop, then paddingBottom added; e.g. bottom 100, padding
              // 8/8 gives 108.
              CoordinateAxis.VERTICAL ->
                max(with(view) { it.bottom().value }, view.paddingTop) + view.paddingBottom

              CoordinateAxis.HORIZONTAL ->
                max(with(view) { it.right().value }, view.paddingLeft) + view.paddingRight
            }
          }
          .maxOrNull()

      maxValue ?: when (axis) {
        CoordinateAxis.VERTICAL ->
          view.paddingTop + view.paddingBottom

        CoordinateAxis.HORIZONTAL ->
          view.paddingLeft + view.paddingRight
      }
    }
  }
}
