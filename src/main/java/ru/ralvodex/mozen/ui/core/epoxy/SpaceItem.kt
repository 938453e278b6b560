/*
 * Blank view used as a vertical spacer whose height is given in dp, with 8dp used when none is
 * given.
 */
package ru.ralvodex.mozen.ui.core.epoxy

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.ralvodex.base.ui.core.util.dpToPx

class SpaceItem(
        context: Context, attrs: AttributeSet?,
        defStyleAttr: Int
) : View(context, attrs, defStyleAttr) {

    fun setHeight(height: Int?) {
        val pxHeight = if (height != null) {
            context.dpToPx(height)
        } else {
            context.dpToPx(8)
        }
        // Needs layoutParams to be set beforehand, as SpaceItemModel_.buildView does; reassigning
        // them makes the view lay out again.
        val params = layoutParams
        params.height = pxHeight
        layoutParams = params
    }
}
