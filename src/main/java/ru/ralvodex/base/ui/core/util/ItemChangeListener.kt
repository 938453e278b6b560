package ru.ralvodex.base.ui.core.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ItemChangeListener(private val enabled: Boolean, private val recyclerView: RecyclerView, private val pager: ViewPager2, private val listener: (position: Int) -> Unit) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        if (enabled) {
            // The view is looked up by adapter position, so a position with no laid-out view is
            // skipped.
            recyclerView.layoutManager?.findViewByPosition(position)?.let { child ->
                // Fits the pager height to the page once it has been laid out
                child.post {
                    // Uses the child's current width and an unspecified height, so the measure
                    // reports the natural content height.
                    child.measure(
                        View.MeasureSpec.makeMeasureSpec(child.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    // Reassigning the layout params makes the pager request a new layout.
                    pager.layoutParams = pager.layoutParams.also { it.height = child.measuredHeight }
                }
            }
        }
        // The listener is called for every page, whether or not resizing is enabled.
        listener.invoke(position)
    }
}

/**
 * Reports each selected page to listener and fits the pager's height to that page, written from
 * its caller (the balance selector).
 */
fun ViewPager2.addItemChangeListener(listener: (position: Int) -> Unit) =
    registerOnPageChangeCallback(ItemChangeListener(true, getChildAt(0) as RecyclerView, this, listener))
