/*
 * Supplies a Contour horizontal position by casting the container to LayoutSpec and wrapping its
 * parent geometry's e() result as an XInt.
 */
package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

internal object RightTo : (LayoutContainer) -> XInt {
    override fun invoke(container: LayoutContainer): XInt {
        val layoutSpec = container as ContourLayout.LayoutSpec
        val parentGeometry = layoutSpec.parent
        return XInt(parentGeometry.e())
    }
}
