package ru.ralvodex.mozen.ui.withdrawal.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.YInt
import com.squareup.contour.wrappers.ParentGeometry

class ParentTopOffset : (LayoutContainer) -> YInt {
    override fun invoke(layoutContainer: LayoutContainer): YInt {
        // The cast throws ClassCastException unless the container is a LayoutSpec, whose parent is a
        // ParentGeometry.
        val parent = (layoutContainer as ContourLayout.LayoutSpec).parent
        return YInt(parent.d().top)
    }
    companion object {
        /**
         * This holds no state, so one shared instance serves every caller.
         */
        val instance = ParentTopOffset()
    }
}
