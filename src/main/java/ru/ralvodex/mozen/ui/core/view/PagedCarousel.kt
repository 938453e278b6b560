package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.airbnb.epoxy.Carousel

/**
 * An extendable carousel for the cases when only one element is fully visible at a time. There are
 * configuration parameters to set an offscreen page limit when you want more than one element to be
 * initialized at the time, and a page change listener to know when the current page changes.
 */
abstract class PagedCarousel(context: Context) : Carousel(context, null, 0) {

    /**
     * Number of pages to lay out on each side of the visible one. With [RecyclerView.NO_POSITION]
     * the default extra layout space of the [LinearLayoutManager] is used.
     */
    var offscreenPageLimit: Int = RecyclerView.NO_POSITION

    /**
     * Supplies the extra layout space so neighbouring pages are laid out and bound before they
     * scroll into view.
     */
    inner class LinearLayoutManagerImpl(context: Context) : LinearLayoutManager(context) {

        override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
            if (offscreenPageLimit == RecyclerView.NO_POSITION) {
                super.calculateExtraLayoutSpace(state, extraLayoutSpace)
            } else {
                // Each page is as wide as the carousel's content area, so a limit of 2 on a 1000px
                // content width keeps 2000px laid out on each side.
                val offscreenSpace = offscreenPageLimit * pageSizePx
                extraLayoutSpace[0] = offscreenSpace
                extraLayoutSpace[1] = offscreenSpace
            }
        }
    }

    /**
     * Tracks the leftmost visible item as the current page and reports its scroll offset to the
     * page transformer.
     */
    class ScrollListener(
        val layoutManager: LinearLayoutManager
    ) : RecyclerView.OnScrollListener() {
        /**
         * This listener is invoked with the position of the new current page whenever it changes.
         */
        var pageChangeListener: ((Int) -> Unit)? = null

        /**
         * Used internally by the [ScrollListener] to track when the page has changed
         */
        private var currentPosition = RecyclerView.NO_POSITION

        /**
         * A callback which allows [PagedCarousel] to modify the attached pages while scrolling.
         *
         * @param page  the [View] currently being adjusted.
         * @param pos   the position of this [View] relative to the current page.
         * At `pos = 0`, the page is fully in place.
         * At `pos = -1`, it is one page width to the left.
         */
        var pageTransformer: ((page: View, pos: Float) -> Unit)? = null

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The leftmost visible item is treated as the current page, so the page changes as
            // soon as the next one covers its left edge.
            val leftView: Int = layoutManager.findFirstVisibleItemPosition()
            if (leftView == RecyclerView.NO_POSITION) {
                // Nothing to see here
                return
            }

            if (currentPosition != leftView) {
                currentPosition = leftView

                // Notify when the currently active page has changed
                pageChangeListener?.invoke(leftView)
                // Asks for a new layout when the current page changes.
                recyclerView.requestLayout()
            }

            // If there's a transformer set, notify it of changes to all our visible items,
            // whether they have changed or not
            val transformer = pageTransformer ?: return
            val currentView = layoutManager.findViewByPosition(leftView) ?: return
            val layoutParams =
                currentView.layoutParams as? ViewGroup.MarginLayoutParams

            // Decoration insets and margins count as part of the page, so the page width matches
            // the distance between two neighbouring pages.
            val leftInset = layoutManager
                .getLeftDecorationWidth(currentView) + (layoutParams?.leftMargin ?: 0)
            val rightInset = layoutManager
                .getRightDecorationWidth(currentView) + (layoutParams?.rightMargin ?: 0)
            val pageWidth = currentView.width + leftInset + rightInset
            // Measured from the start of the content area, so left padding does not show up as
            // scroll offset.
            val currentLeft = currentView.left - leftInset - recyclerView.paddingLeft
            // Goes from 0 up towards 1 as the current page moves left, e.g. a 400px page whose
            // left edge is at -100 gives 0.25. A zero width would divide by zero, so it counts as
            // fully in place.
            val pos = if (pageWidth == 0) 0f else -currentLeft.toFloat() / pageWidth

            for (i in 0 until layoutManager.childCount) {
                val vg = layoutManager.getChildAt(i)
                    ?: throw IllegalStateException(
                        "LayoutManager returned a null child at pos $i/${layoutManager.childCount} " +
                                "while transforming pages"
                    )

                // Distance of this page from the current one, shifted by the scroll offset
                // of the current page.
                val itemPos: Int = layoutManager.getPosition(vg)
                // Subtracting the current page's offset makes a page one to its right read 0.75
                // when the current page is a quarter scrolled off.
                val transformPos = itemPos - leftView - pos
                transformer(vg, transformPos)
            }
        }
    }

    private val scrollListener: ScrollListener

    init {
        // Children cannot take focus, so a focused child cannot make the carousel scroll.
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        val linearLayoutManager = LinearLayoutManagerImpl(context).apply {
            orientation = HORIZONTAL
            reverseLayout = false
        }
        layoutManager = linearLayoutManager

        scrollListener = ScrollListener(linearLayoutManager)
        // The listener uses this same layout manager to find the current page, so both must be set
        // up together here.
        addOnScrollListener(scrollListener)
    }

    /**
     * Width of one page, used as the unit for the offscreen page limit.
     */
    val pageSizePx: Int get() = width - paddingLeft - paddingRight

    override fun getSnapHelperFactory(): SnapHelperFactory {
        return object : SnapHelperFactory() {

            /**
             * Snaps to one page at a time when a fling or scroll ends.
             */
            override fun buildSnapHelper(context: Context?): SnapHelper {
                return PagerSnapHelper()
            }
        }
    }

    fun setCurrentPage(page: Int) {
        // Positions at or past the adapter's count are ignored, and without an adapter nothing
        // happens.
        if (page >= 0 && page < adapter?.itemCount ?: 0) {
            (layoutManager as LinearLayoutManager).scrollToPosition(page)
        }
    }

    fun setPageChangeListener(listener: (Int) -> Unit) {
        scrollListener.pageChangeListener = listener
    }

    fun setPageTransformer(transformer: ((page: View, pos: Float) -> Unit)?) {
        scrollListener.pageTransformer = transformer
    }
}
