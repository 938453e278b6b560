package ru.ralvodex.mozen.ui.core.view.balance.selector

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Pages of a ViewPager2 drawn closer together so the neighbours peek in from the sides, written
 * from its caller (the balance selector): each page is shifted towards the current one by twice
 * offsetPx plus pageMarginPx per page of distance.
 */
class MarginPageTransformer(
    private val pageMarginPx: Float,
    private val offsetPx: Float
) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        page.translationX = -position * (2 * offsetPx + pageMarginPx)
    }
}
