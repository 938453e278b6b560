// Replacement for splitties views-dsl (layout params), written from this app's callers: add()
// and lParams() in the LinearLayouts and FrameLayouts the Ui classes and custom views build.
package splitties.views.dsl.core

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

const val matchParent: Int = ViewGroup.LayoutParams.MATCH_PARENT
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

/** Adds [view] with [lp] and returns it. */
fun <V : View> ViewGroup.add(view: V, lp: ViewGroup.LayoutParams): V = view.also { addView(it, lp) }

fun LinearLayout.lParams(
    width: Int = wrapContent,
    height: Int = wrapContent,
    gravity: Int = -1,
    weight: Float = 0f,
    initParams: LinearLayout.LayoutParams.() -> Unit = {}
): LinearLayout.LayoutParams = LinearLayout.LayoutParams(width, height, weight).also {
    it.gravity = gravity
    it.initParams()
}

fun FrameLayout.lParams(
    width: Int = wrapContent,
    height: Int = wrapContent,
    gravity: Int = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY,
    initParams: FrameLayout.LayoutParams.() -> Unit = {}
): FrameLayout.LayoutParams = FrameLayout.LayoutParams(width, height, gravity).also { it.initParams() }

/** Sets the left and right margins; write-only. */
var ViewGroup.MarginLayoutParams.horizontalMargin: Int
    @Deprecated("Write-only", level = DeprecationLevel.HIDDEN) get() = throw UnsupportedOperationException()
    set(value) {
        leftMargin = value
        rightMargin = value
    }
