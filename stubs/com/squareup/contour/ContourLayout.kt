// Replacement for contour's ContourLayout (com.squareup.contour is not served), written from this
// app's callers: a ViewGroup whose children are placed by layoutBy/applyLayout with one rule per axis
// (leftTo, rightTo, centerHorizontallyTo, topTo, bottomTo, centerVerticallyTo, matchParentX/Y, then
// widthOf/heightOf), read each other's edges (left(), bottom(), ...) and the parent's, and size the
// layout itself (contourWidthOf, contourHeightOf, ...). Sizes are in pixels; dip, xdip and ydip convert dp.
package com.squareup.contour

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.squareup.contour.constraints.SizeConfig
import com.squareup.contour.constraints.SizeConfigSmartLambdas
import com.squareup.contour.solvers.SimpleAxisSolver
import com.squareup.contour.solvers.SimpleAxisSolver.Point
import com.squareup.contour.solvers.XAxisSolver
import com.squareup.contour.solvers.YAxisSolver
import com.squareup.contour.utils.unwrapXIntLambda
import com.squareup.contour.utils.unwrapYIntLambda
import com.squareup.contour.wrappers.ParentGeometry
import kotlin.math.roundToInt

open class ContourLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : ViewGroup(context, attrs) {

  private val density = context.resources.displayMetrics.density
  private val widthConfig = SizeConfig()
  private val heightConfig = SizeConfig()
  private var widthSpec = MeasureSpec.UNSPECIFIED
  private var heightSpec = MeasureSpec.UNSPECIFIED
  internal val geometry = ParentGeometry(widthConfig, heightConfig) {
    Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
  }

  val Int.dip: Int get() = (this * density).roundToInt()
  val Float.dip: Float get() = this * density
  val Int.xdip: XInt get() = XInt((this * density).roundToInt())
  val Int.ydip: YInt get() = YInt((this * density).roundToInt())
  fun Int.toY() = YInt(this)

  fun View.layoutBy(x: XAxisSolver, y: YAxisSolver) {
    layoutParams = LayoutSpec(this@ContourLayout, this, x as SimpleAxisSolver, y as SimpleAxisSolver)
    if (parent == null) addView(this)
    requestLayout()
  }

  fun View.applyLayout(x: XAxisSolver, y: YAxisSolver) = layoutBy(x, y)

  fun leftTo(provider: LayoutContainer.() -> XInt) = SimpleAxisSolver(Point.Min, unwrapXIntLambda(provider))
  fun rightTo(provider: LayoutContainer.() -> XInt) = SimpleAxisSolver(Point.Max, unwrapXIntLambda(provider))
  fun centerHorizontallyTo(provider: LayoutContainer.() -> XInt) = SimpleAxisSolver(Point.Mid, unwrapXIntLambda(provider))
  fun topTo(provider: LayoutContainer.() -> YInt) = SimpleAxisSolver(Point.Min, unwrapYIntLambda(provider))
  fun bottomTo(provider: LayoutContainer.() -> YInt) = SimpleAxisSolver(Point.Max, unwrapYIntLambda(provider))
  fun centerVerticallyTo(provider: LayoutContainer.() -> YInt) = SimpleAxisSolver(Point.Mid, unwrapYIntLambda(provider))
  // Margins in pixels.
  fun matchParentX(marginLeft: Int = 0, marginRight: Int = 0) =
    leftTo { parent.left() + marginLeft }.rightTo { parent.right() - marginRight }
  /**
   * Unlike contour's own matchParentY, which takes top and bottom margins, this one takes no
   * arguments and spans from the parent's top to its bottom.
   */
  fun matchParentY() = topTo { parent.top() }.bottomTo { parent.bottom() }
  fun matchXTo(other: View) = leftTo { other.left() }.rightTo { other.right() }
  fun matchYTo(other: View) = topTo { other.top() }.bottomTo { other.bottom() }

  fun View.left() = XInt(spec().x.min())
  fun View.right() = XInt(spec().x.max())
  fun View.centerX() = XInt(spec().x.mid())
  fun View.width() = XInt(spec().x.range())
  fun View.top() = YInt(spec().y.min())
  fun View.bottom() = YInt(spec().y.max())
  fun View.centerY() = YInt(spec().y.mid())
  fun View.height() = YInt(spec().y.range())

  // The height the view asks for at its laid-out width.
  fun View.preferredHeight() = YInt(spec().measureHeight(MeasureSpec.UNSPECIFIED))

  fun View.baseline(): YInt {
    spec().measureExactly()
    return top() + baseline
  }

  // The lambdas get the size our parent offers on that axis.
  fun contourWidthOf(config: (XInt) -> XInt) = useWidth { config(XInt(it)).value }
  fun contourHeightOf(config: (YInt) -> YInt) = useHeight { config(YInt(it)).value }
  fun heightOf(config: (YInt) -> YInt) = contourHeightOf(config)
  fun contourWidthMatchParent() = useWidth(SizeConfigSmartLambdas.matchParent())
  fun contourHeightMatchParent() = useHeight(SizeConfigSmartLambdas.matchParent())
  fun contourHeightWrapContent() = useHeight(SizeConfigSmartLambdas.wrapContent(this))

  private fun useWidth(config: (Int) -> Int) {
    widthConfig.c = config
    requestLayout()
  }

  private fun useHeight(config: (Int) -> Int) {
    heightConfig.c = config
    requestLayout()
  }

  private fun View.spec(): LayoutSpec =
    layoutParams as? LayoutSpec ?: throw IllegalArgumentException("$this is not laid out by a ContourLayout")

  // A child without a size rule measures within what our parent offers.
  internal fun availableSpec(horizontal: Boolean): Int {
    val spec = if (horizontal) widthSpec else heightSpec
    if (MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED) return MeasureSpec.UNSPECIFIED
    return MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(spec), MeasureSpec.AT_MOST)
  }

  private fun laidOutChildren(): List<LayoutSpec> =
    (0 until childCount).mapNotNull { getChildAt(it).layoutParams as? LayoutSpec }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    widthSpec = widthMeasureSpec
    heightSpec = heightMeasureSpec
    widthConfig.a = MeasureSpec.getSize(widthMeasureSpec)
    widthConfig.b = Int.MIN_VALUE
    heightConfig.a = MeasureSpec.getSize(heightMeasureSpec)
    heightConfig.b = Int.MIN_VALUE
    val children = laidOutChildren()
    children.forEach { it.clear() }
    setMeasuredDimension(widthConfig.a(), heightConfig.a())
    children.filter { it.view.visibility != GONE }.forEach { it.measureExactly() }
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    laidOutChildren().filter { it.view.visibility != GONE }.forEach {
      it.view.layout(it.x.min(), it.y.min(), it.x.max(), it.y.max())
    }
  }

  class LayoutSpec internal constructor(
    internal val layout: ContourLayout,
    internal val view: View,
    internal val x: SimpleAxisSolver,
    internal val y: SimpleAxisSolver
  ) : ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT), LayoutContainer {

    init {
      x.attach(this, horizontal = true)
      y.attach(this, horizontal = false)
    }

    override fun getParent(): ParentGeometry = layout.geometry

    internal fun clear() {
      x.clear()
      y.clear()
    }

    internal fun measureWidth(widthSpec: Int): Int {
      view.measure(widthSpec, MeasureSpec.UNSPECIFIED)
      return view.measuredWidth
    }

    internal fun measureHeight(heightSpec: Int): Int {
      view.measure(MeasureSpec.makeMeasureSpec(x.range(), MeasureSpec.EXACTLY), heightSpec)
      return view.measuredHeight
    }

    internal fun measureExactly() {
      view.measure(
        MeasureSpec.makeMeasureSpec(x.range(), MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(y.range(), MeasureSpec.EXACTLY)
      )
    }
  }
}
