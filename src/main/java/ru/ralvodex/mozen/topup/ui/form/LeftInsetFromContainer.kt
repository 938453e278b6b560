package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

/**
 * Throws ClassCastException unless the container is a LayoutSpec whose a() is a ParentGeometry.
 */
private class LeftInsetFromContainer(private val layout: ContourLayout) : (LayoutContainer) -> XInt {
    override fun invoke(container: LayoutContainer): XInt {
        val containerLeft = ((container as ContourLayout.LayoutSpec).a() as ParentGeometry).d().left
        // The result is the container's left edge plus layout.i(16).
        return XInt(containerLeft + layout.i(16))
    }
}
