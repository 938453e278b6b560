package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

/**
 * Pins the left edge to the parent frame's left, ignoring any padding or sibling views.
 */
internal object LeftTo : (LayoutContainer) -> XInt {
    override fun invoke(container: LayoutContainer): XInt {
        // Only works for containers that are a LayoutSpec, whose parent geometry is ParentGeometry;
        // anything else throws ClassCastException.
        val layoutSpec = container as ContourLayout.LayoutSpec
        val parentGeometry = layoutSpec.parent
        val frame = parentGeometry.d()
        return XInt(frame.left)
    }
}
