/*
 * Item decoration for vertical lists that reserves a 1dp gap under each item and draws a divider
 * drawable into it, inset 18dp from both sides. If the drawable can't be loaded, it adds neither
 * offsets nor dividers.
 */
package ru.ralvodex.mozen.main.screen.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import ru.ralvodex.mozen.R

class VerticalDividerSpacingDecoration(
        private val context: Context
) : RecyclerView.ItemDecoration() {

    private val tmpBounds = Rect()
    private val divider: Drawable? = context.getDrawable(R.color.solitude)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (divider == null) {
            return
        }


        // Every item, the last one too, gets the 1dp bottom offset; at density 2.0 that is 2px.
        outRect.bottom = (1 * context.resources.displayMetrics.density).toInt()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || divider == null) {
            //early drop
            return
        }
        val save = c.save()

        try {
            // At density 2.0 the divider runs from x=36 to width minus 36.
            val left = (18 * context.resources.displayMetrics.density).toInt()
            val right = parent.width - (18 * context.resources.displayMetrics.density).toInt()
            // The last attached child gets no divider line, though its gap is still reserved.
            for (i in 0 until parent.childCount - 1) {
                val child = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, tmpBounds)
                // Adding translationY makes the divider follow items while they are animated.
                val bottom = tmpBounds.bottom + child.translationY.roundToInt()
                val top = bottom - (1 * context.resources.displayMetrics.density).toInt()
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        } finally {
            // Runs even if drawing throws, so the canvas state saved above is always restored.
            c.restoreToCount(save)
        }
    }
}
