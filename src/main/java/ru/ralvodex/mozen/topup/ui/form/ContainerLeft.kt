/*
 * Gives Contour an x-position: the left of parent.d() from the layout spec, wrapped as an XInt.
 */
package ru.ralvodex.mozen.topup.ui.form

import com.squareup.contour.ContourLayout
import com.squareup.contour.LayoutContainer
import com.squareup.contour.XInt
import com.squareup.contour.wrappers.ParentGeometry

private object ContainerLeft : (LayoutContainer) -> XInt {
    /**
     * The cast throws ClassCastException for any container other than a ContourLayout.LayoutSpec.
     */
    override fun invoke(container: LayoutContainer): XInt = XInt(
        (container as ContourLayout.LayoutSpec).parent.d().left
    )
}
