// Replacement for contour's SimpleAxisSolver (com.squareup.contour is not served), written from this
// app's callers: the rule placing one view on one axis, from a first point (leftTo/topTo = Min,
// centerHorizontallyTo/centerVerticallyTo = Mid, rightTo/bottomTo = Max), then either a second point
// or a size (widthOf/heightOf), else the view's own measured size. Values resolve lazily per layout pass.
package com.squareup.contour.solvers

import android.view.View.MeasureSpec
import com.squareup.contour.ContourLayout
import com.squareup.contour.HasLeft
import com.squareup.contour.`HasXPositionWithoutWidth$DefaultImpls`
import com.squareup.contour.`HasYPositionWithoutHeight$DefaultImpls`
import com.squareup.contour.LayoutContainer
import com.squareup.contour.SizeMode
import com.squareup.contour.XInt
import com.squareup.contour.YInt
import com.squareup.contour.constraints.Constraint
import com.squareup.contour.constraints.PositionConstraint
import com.squareup.contour.utils.unwrapXIntLambda
import com.squareup.contour.utils.unwrapYIntLambda

class SimpleAxisSolver internal constructor(
  point: Point,
  lambda: (LayoutContainer) -> Int
) : XAxisSolver, YAxisSolver, HasLeft {

  enum class Point { Min, Mid, Max }

  internal val p0 = PositionConstraint(point, lambda)
  internal val p1 = PositionConstraint(Point.Min, null)
  @JvmField val size = Constraint()

  private lateinit var spec: ContourLayout.LayoutSpec
  private var horizontal = true
  private var min = UNSET
  private var range = UNSET

  fun leftTo(mode: SizeMode, provider: LayoutContainer.() -> XInt): SimpleAxisSolver =
    secondPoint(Point.Min, mode, unwrapXIntLambda(provider))

  infix fun bottomTo(provider: LayoutContainer.() -> YInt): SimpleAxisSolver =
    secondPoint(Point.Max, SizeMode.Exact, unwrapYIntLambda(provider))

  fun widthOf(provider: LayoutContainer.() -> XInt): SimpleAxisSolver =
    `HasXPositionWithoutWidth$DefaultImpls`.a(this, provider)

  fun widthOf(mode: SizeMode, provider: LayoutContainer.() -> XInt): SimpleAxisSolver =
    widthOf(provider).also { size.d = mode }

  infix fun heightOf(provider: LayoutContainer.() -> YInt): SimpleAxisSolver =
    `HasYPositionWithoutHeight$DefaultImpls`.a(this, provider)

  private fun secondPoint(point: Point, mode: SizeMode, lambda: (LayoutContainer) -> Int): SimpleAxisSolver {
    p1.point = point
    p1.d = mode
    p1.e = lambda
    return this
  }

  internal fun attach(spec: ContourLayout.LayoutSpec, horizontal: Boolean) {
    this.spec = spec
    this.horizontal = horizontal
    p0.b = spec
    p1.b = spec
    size.b = spec
  }

  internal fun clear() {
    min = UNSET
    range = UNSET
    p0.c = UNSET
    p1.c = UNSET
    size.c = UNSET
  }

  internal fun min(): Int {
    if (min == UNSET) {
      min = when (p0.point) {
        Point.Min -> p0.a()
        Point.Mid -> p0.a() - range() / 2
        Point.Max -> p0.a() - range()
      }
    }
    return min
  }

  internal fun mid(): Int = min() + range() / 2

  internal fun max(): Int = min() + range()

  internal fun range(): Int {
    if (range == UNSET) {
      range = when {
        p1.e != null -> {
          val distance = if (p0.point == Point.Max) p0.a() - p1.a() else p1.a() - p0.a()
          sized(p1.d, distance.coerceAtLeast(0))
        }
        size.e != null -> sized(size.d, size.a())
        else -> measure(spec.layout.availableSpec(horizontal))
      }
    }
    return range
  }

  // Exact takes the value as it is; AtMost lets the view measure itself within it.
  private fun sized(mode: SizeMode, value: Int): Int =
    if (mode == SizeMode.Exact) value else measure(MeasureSpec.makeMeasureSpec(value, mode.a))

  private fun measure(measureSpec: Int): Int =
    if (horizontal) spec.measureWidth(measureSpec) else spec.measureHeight(measureSpec)

  private companion object {
    const val UNSET = Int.MIN_VALUE
  }
}
