package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt
import com.squareup.contour.wrappers.ParentGeometry

private class TopInsetFromContainer(private val layout: ContourLayout) : (LayoutContainer) -> YInt {
    override fun invoke(container: LayoutContainer): YInt {
        val containerTop = (container as ContourLayout.LayoutSpec).parent.d().top
        // The result is the container's top plus 16.ydip; the same cast rules apply.
        return YInt(containerTop) + with(layout) { 16.ydip }
    }
}
