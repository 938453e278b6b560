/*
 * Table row view that shows a label and a value side by side. The layout is inflated into this
 * horizontal LinearLayout, and setDisabled switches both texts between the primary and secondary
 * text colors.
 */
package ru.ralvodex.mozen.ui.core.epoxy

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.base.ui.core.util.getColor
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.databinding.TableRowItemViewBinding

class TableRowItem(context: Context) : LinearLayout(context, null, 0) {
    val binding: TableRowItemViewBinding
    /**
     * Both colors are resolved once when the view is built, so setDisabled only swaps stored ints.
     */
    private val primaryTextColor = context.getColor(R.color.text_primary)
    private val secondaryTextColor = context.getColor(R.color.text_secondary)

    init {
        // Inflating with this as the root attaches the layout's children here; bind must come
        // after the inflate because it looks those children up.
        LayoutInflater.from(context).inflate(R.layout.table_row_item_view, this)
        binding = TableRowItemViewBinding.bind(this)
        orientation = HORIZONTAL
        // 12dp of padding on the left and right, while the top and bottom padding stay as they
        // were.
        context.dpToPx(12).also {
            setPadding(it, paddingTop, it, paddingBottom)
        }
    }

    fun setLabel(label: CharSequence?) {
        binding.tableRowLabel.text = label
    }

    fun setValue(value: CharSequence?) {
        binding.tableRowValue.text = value
    }

    /**
     * true dims both texts to the secondary color and false restores the primary one; both
     * branches set the colors, so a reused row never keeps a stale state.
     */
    fun setDisabled(value: Boolean) {
        if (value) {
            binding.tableRowLabel.setTextColor(secondaryTextColor)
            binding.tableRowValue.setTextColor(secondaryTextColor)
        } else {
            binding.tableRowLabel.setTextColor(primaryTextColor)
            binding.tableRowValue.setTextColor(primaryTextColor)
        }
    }
}
