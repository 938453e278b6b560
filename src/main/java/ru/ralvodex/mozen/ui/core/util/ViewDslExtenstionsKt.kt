/*
 * Helpers for building views with the Contour and Splitties DSLs: axis solvers that stretch or
 * centre a child against its ContourLayout parent, and wrappers that put a view inside a scrolling
 * or swipe-to-refresh container. The solvers start from the parent's padding on the leading edge
 * and run to the parent's far edge. The wrappers create the container and let initView configure
 * it. They then add the receiver with full width and wrap-content height, and return the container
 * for the caller to place.
 */
package ru.ralvodex.mozen.ui.core.util

import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.epoxy.EpoxyRecyclerView
import com.squareup.contour.ContourLayout
import com.squareup.contour.XInt
import com.squareup.contour.SizeMode
import com.squareup.contour.YInt
import com.squareup.contour.solvers.SimpleAxisSolver
import ru.ralvodex.mozen.ui.core.view.MozenButton
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view

/**
 * The top edge sits at the parent's top padding, and the 0.ydip term adds no offset. The cast lets
 * the function return the concrete solver, and it fails with ClassCastException if topTo returns
 * another implementation.
 */
fun ContourLayout.parentHeight(): SimpleAxisSolver {
    val solver = topTo {
        YInt(parent.padding().top + 0.ydip.value)
    } as SimpleAxisSolver
    // Pinning the bottom to parent.bottom() makes the height the whole span from the top padding
    // to that edge.
    solver.bottomTo { parent.bottom() - 0.ydip }
    return solver
}

/**
 * rightMargin defaults to leftMargin, so parentWidth(16) leaves 16 dp on both sides while
 * parentWidth(16, 0) leaves it only on the left.
 */
fun ContourLayout.parentWidth(
    leftMargin: Int = 0,
    rightMargin: Int = leftMargin
): SimpleAxisSolver {
    val solver = leftTo {
        // Padding is already in pixels, while the margin is in dp. With 24 px padding, leftMargin
        // 16 and density 2, the left edge is at 24 + 32 = 56 px.
        XInt(parent.padding().left + leftMargin.xdip.value)
    } as SimpleAxisSolver
    solver.rightTo { parent.right() - rightMargin.xdip }
    return solver
}

/**
 * Wraps [this] view in a [NestedScrollView], laid out with `wrapContent` height.
 */
fun ViewGroup.wrapInNestedScrollView(initView: NestedScrollView.() -> Unit = {}): NestedScrollView {
    // initView runs on the new scroll view as it is created, before the receiver is added to it.
    val scrollView = context.view({ NestedScrollView(it, null) }, View.NO_ID, initView = initView)
    // addView throws IllegalStateException if the receiver already has a parent.
    scrollView.addView(
        this,
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    )
    return scrollView
}

/**
 * This follows the same pattern as wrapInNestedScrollView, but initView has no default here, so
 * every caller must pass one.
 */
fun EpoxyRecyclerView.wrapInSwipeRefreshLayout(initView: SwipeRefreshLayout.() -> Unit): SwipeRefreshLayout {
    val refreshLayout =
        context.view(::SwipeRefreshLayout, View.NO_ID, initView = initView)
    refreshLayout.addView(
        this,
        ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    )
    return refreshLayout
}

// Written from their callers (MozenDialog): a contour layout and a MozenButton made in a Ui, and a
// horizontal solver centring a view that is at most the parent's width less margin dp on each side.

fun Ui.contourLayout(initView: ContourLayout.() -> Unit): ContourLayout = view(::ContourLayout, initView = initView)

fun Ui.mozenButton(initView: MozenButton.() -> Unit): MozenButton = view({ MozenButton(it) }, initView = initView)

/**
 * The margin is doubled because it applies on both sides. With margin 16, the width is at most
 * parent.width() minus 32 dp, and a narrower view keeps its own width while staying centred.
 */
fun ContourLayout.centerX(margin: Int = 0): SimpleAxisSolver =
    centerHorizontallyTo { parent.centerX() }.widthOf(SizeMode.AtMost) { parent.width() - (2 * margin).xdip }
