/*
 * Gives a Contour x value read from the parent geometry of the layout spec being resolved, with
 * one shared instance exposed by the companion.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

class ParentCenterXOffset : (LayoutContainer) -> XInt {
    override fun invoke(layoutContainer: LayoutContainer): XInt {
        // Throws ClassCastException unless the container is a ContourLayout.LayoutSpec.
        val parent = (layoutContainer as ContourLayout.LayoutSpec).parent
        return XInt(parent.b())
    }
    companion object {
        val instance = ParentCenterXOffset()
    }
}
