/*
 * A row of the operation history list that inflates its XML layout into itself and exposes the
 * binding. Setters fill the title, date, amount and description. The description and amount
 * colours as inflated are saved in init, so a highlight can later be undone by passing null.
 * Bottom spacing is applied as inner padding.
 */
package ru.ralvodex.mozen.operationhistory.list.view.operationlist

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.updatePadding

import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.operationhistory.list.databinding.OperationHistoryOperationItemViewBinding
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import ru.ralvodex.mozen.ui.core.util.setLeftDrawableTint

class OperationItemView(context: Context) : ConstraintLayout(context) {

    val binding: OperationHistoryOperationItemViewBinding
    private val descriptionColors: ColorStateList
    private val amountColors: ColorStateList

    init {
        LayoutInflater.from(context).inflate(R.layout.operation_history_operation_item_view, this)
        binding = OperationHistoryOperationItemViewBinding.bind(this)
        // These are captured before any setHighlightColor call, so they hold the layout's own
        // colours.
        descriptionColors = binding.operationHistoryOperationDescription.textColors
        amountColors = binding.operationHistoryOperationAmount.textColors
        // Sets a minimum row height of 36dp, for example 72px at density 2.
        minHeight = (36 * getContext().resources.displayMetrics.density).toInt()
    }

    fun setAmount(text: CharSequence?) {
        binding.operationHistoryOperationAmount.text = text
    }

    fun setDate(text: CharSequence?) {
        binding.operationHistoryOperationDate.text = text
    }

    fun setDescription(text: CharSequence?) {
        // Only null hides the description; an empty string keeps it visible but blank.
        binding.operationHistoryOperationDescription.isGone = text == null
        binding.operationHistoryOperationDescription.text = text
    }

    fun setDescriptionIcon(res: IconRes?) {
        // All four compound drawables are cleared first so that an icon from a previous bind is
        // not left behind.
        binding.operationHistoryOperationDescription.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.operationHistoryOperationDescription.setCompoundDrawableResources(start = res?.iconRes)
        binding.operationHistoryOperationDescription.setLeftDrawableTint(res?.iconTintColorRes)
    }

    fun setHighlightColor(@ColorRes res: Int?) {
        // A null res restores the saved default colours; otherwise both texts get the same
        // highlight colour.
        binding.operationHistoryOperationDescription.setTextColor(res?.let { context.getColorStateListCompat(it) } ?: descriptionColors)
        binding.operationHistoryOperationAmount.setTextColor(res?.let { context.getColorStateListCompat(it) } ?: amountColors)
    }

    fun setMarginBottom(marginDp: Int?) {
        // Despite the name, this sets the bottom padding inside the row. A null value falls back
        // to 20dp.
        updatePadding(bottom = context.dpToPx(marginDp ?: 20))
    }

    fun setTitle(text: CharSequence?) {
        binding.operationHistoryOperationTitle.text = text
    }
}
