package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

/**
 * Throws ClassCastException unless the container is a LayoutSpec.
 */
private class LeftInsetFromContainer(private val layout: ContourLayout) : (LayoutContainer) -> XInt {
    override fun invoke(container: LayoutContainer): XInt {
        val containerLeft = (container as ContourLayout.LayoutSpec).parent.d().left
        // The result is the container's left edge plus 16.xdip.
        return XInt(containerLeft) + with(layout) { 16.xdip }
    }
}
