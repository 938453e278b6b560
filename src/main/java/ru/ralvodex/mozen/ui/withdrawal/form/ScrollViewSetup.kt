/*
 * Makes a NestedScrollView stretch its content to fill the viewport and lets children draw outside
 * their bounds; one instance is shared.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import androidx.core.widget.NestedScrollView

class ScrollViewSetup : (NestedScrollView) -> Unit {
    override fun invoke(scrollView: NestedScrollView) {
        scrollView.isFillViewport = true
        scrollView.clipChildren = false
    }

    companion object {
        val instance = ScrollViewSetup()
    }
}
