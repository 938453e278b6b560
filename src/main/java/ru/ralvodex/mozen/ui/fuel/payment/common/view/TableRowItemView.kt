/*
 * Lays out one table row of fixed height, with a label pinned to the left, a value pinned to the
 * right and a dashed filler view stretched between them. Both texts get the same style and color,
 * and their content is set later through setLabel and setValue.
 */
package ru.ralvodex.mozen.ui.fuel.payment.common.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.squareup.contour.ContourLayout
import com.squareup.contour.XInt
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import splitties.views.dsl.core.view

class TableRowItemView(context: Context): ContourLayout(context) {

    val labelView: TextView
    val valueView: TextView

    init {
        labelView = view<TextView> {
            applyStyleOption7()
            setPrimaryTextColor()
        }

        // Dashed filler line between the label and the value
        val dash = View(context).apply {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            setBackgroundResource(R.drawable.bg_dash_line_2_4)
        }

        valueView = view<TextView> {
            applyStyleOption7()
            setPrimaryTextColor()
        }

        labelView.layoutBy(x = leftTo { XInt(parent.padding().left) + 16.xdip }, y = centerVerticallyTo { parent.centerY() })

        // The lambdas run at layout time, so the dash can refer to valueView before valueView is
        // laid out. Its width follows both text widths.
        dash.layoutBy(x = leftTo { labelView.right() + 2.xdip }.rightTo { valueView.left() - 2.xdip },
                y = bottomTo { labelView.bottom() - 2.ydip }.heightOf { 4.ydip })

        // The right edge is offset from the parent's raw right edge, while the label's left edge
        // also adds the left padding.
        valueView.layoutBy(x = rightTo { parent.right() - 16.xdip }, y = centerVerticallyTo { parent.centerY() })

        // The height stays 32dp whatever the text size, and both texts are centered in it.
        contourHeightOf { 32.ydip }
    }

    fun setLabel(text: CharSequence) {
        labelView.text = text
    }

    fun setValue(text: CharSequence) {
        valueView.text = text
    }
}
