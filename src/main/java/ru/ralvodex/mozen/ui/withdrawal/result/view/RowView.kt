/*
 * A fixed-height row, laid out with Contour, that puts a label at the left edge and a value at the
 * right edge with a dashed line between them. setLabel and setValue only swap text. The layout
 * rules in init compute positions from the text sizes, so the dashed line stretches or shrinks to
 * fill the gap.
 */
package ru.ralvodex.mozen.ui.withdrawal.result.view

import android.content.Context
import android.view.View
import android.widget.TextView
import com.squareup.contour.ContourLayout
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyBaseTextStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class RowView(context: Context) : ContourLayout(context, null) {
    val labelView: TextView = textView {
        applyBaseTextStyle()
        setPrimaryTextColor()
    }

    private val divider: View = view(::View) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        setBackgroundResource(R.drawable.bg_dash_line_2_4)
    }

    val valueView: TextView = textView {
        applyBaseTextStyle()
        setPrimaryTextColor()
    }

    init {
        labelView.layoutBy(
            x = leftTo { parent.left() + 16.xdip },
            y = centerVerticallyTo { parent.centerY() }
        )

        // The dashes span from 2dp after the label to 2dp before the value. For example, a label
        // ending at 100 and a value starting at 200 give a line from 102 to 198. The line's bottom
        // sits 2dp above the label's baseline, so it runs along the text rather than through its
        // centre.
        divider.layoutBy(
            x = leftTo { labelView.right() + 2.xdip }.rightTo { valueView.left() - 2.xdip },
            y = bottomTo { labelView.baseline() - 2.ydip }.heightOf { 4.ydip }
        )

        valueView.layoutBy(
            x = rightTo { parent.right() - 16.xdip },
            y = centerVerticallyTo { parent.centerY() }
        )

        // The row height is fixed, so long text is not given more room.
        contourHeightOf { 32.ydip }
    }

    fun setLabel(label: CharSequence) {
        this.labelView.text = label
    }

    fun setValue(value: CharSequence) {
        this.valueView.text = value
    }


}
