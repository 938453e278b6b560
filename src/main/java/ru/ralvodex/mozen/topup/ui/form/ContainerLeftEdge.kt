/*
 * Gives Contour an x-position by reading .left from the layout spec's parent.d() and wrapping it
 * as an XInt, the same computation as ContainerLeft.
 */
package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

private object ContainerLeftEdge : (LayoutContainer) -> XInt {
    /**
     * A container that is not a LayoutSpec makes the cast throw.
     */
    override fun invoke(container: LayoutContainer): XInt = XInt(
        (container as ContourLayout.LayoutSpec).parent.d().left
    )
}
