package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

private class RightInsetFromContainer(private val layout: ContourLayout) : (LayoutContainer) -> XInt {
    override fun invoke(container: LayoutContainer): XInt {
        val containerRight = (container as ContourLayout.LayoutSpec).parent.e()
        // The result is the container's e() minus 16.xdip, an inset from the right.
        return XInt(containerRight) - with(layout) { 16.xdip }
    }
}
