/*
 * A clickable row built from an inflated layout with left and right icons, a title, a description
 * and tabular text, each driven by its own setter through the view binding. Optional parts are
 * hidden when given null or blank input, and colour or tint setters return to the layout's own
 * colours when given null. Clicks go to the replaceable clickListener, and the bottom margin
 * setter needs margin-capable layout params already in place.
 */
package ru.ralvodex.mozen.ui.core.epoxy

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.base.ui.core.util.getColor2
import ru.ralvodex.base.ui.core.util.getColorStateList
import ru.ralvodex.base.ui.core.util.getSelectableItemBackgroundResId
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.databinding.IconTextItemViewBinding

class IconTextItemView(
    context: Context
): ConstraintLayout(context, null, 0) {

    /**
     * Inflation must come before the binding below: init blocks and property initializers run in
     * declaration order, so bind(this) finds the inflated children.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.icon_text_item_view, this)
    }

    val binding = IconTextItemViewBinding.bind(this)
    /**
     * Captured once, right after inflation, so setTitleColor(null) restores the layout's colours
     * even after custom colours were set.
     */
    private val defaultTitleColors: ColorStateList = binding.iconTextTitle.textColors
    private val defaultDescriptionColors: ColorStateList = binding.iconTextDescription.textColors

    var clickListener: (() -> Unit)? = null

    init {
        isClickable = true
        isFocusable = true
        background = AppCompatResources.getDrawable(context, context.getSelectableItemBackgroundResId())

        val padding = context.dpToPx(16)
        // Only horizontal padding becomes 16dp; top and bottom keep what the layout gave.
        setPadding(padding, paddingTop, padding, paddingBottom)

        // Registered once; replacing clickListener changes the action without re-registering, and
        // with a null listener the row stays clickable but does nothing.
        setOnClickListener { clickListener?.invoke() }

        // 48dp, e.g. 144px at density 3.
        minHeight = context.dpToPx(48)
    }

    fun setTitle(title: CharSequence?) {
        binding.iconTextTitle.text = title
    }

    fun setTitleColor(@ColorRes colorRes: Int?) {
        if (colorRes != null) {
            binding.iconTextTitle.setTextColor(context.getColor2(colorRes))
        } else {
            binding.iconTextTitle.setTextColor(defaultTitleColors)
        }
    }

    fun setDescription(description: CharSequence?) {
        // Blank text such as "  " hides the description just like null or empty, yet the text is
        // still assigned.
        binding.iconTextDescription.visibility = if (!description.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.iconTextDescription.text = description
    }

    fun setDescriptionColor(@ColorRes colorRes: Int?) {
        if (colorRes != null) {
            binding.iconTextDescription.setTextColor(context.getColor2(colorRes))
        } else {
            binding.iconTextDescription.setTextColor(defaultDescriptionColors)
        }
    }

    fun setIconLeft(@DrawableRes drawableRes: Int?) {
        binding.iconTextIconLeft.apply {
            // Null hides the icon but leaves the old image in place; a later non-null call shows
            // it again with the new image.
            visibility = if (drawableRes != null) View.VISIBLE else View.GONE
            if (drawableRes != null) {
                setImageResource(drawableRes)
            }
        }
    }

    fun setIconLeftTint(@ColorRes colorRes: Int?) {
        binding.iconTextIconLeft.apply {
            // A colour sets the view's tint list; null clears both that list and any tint held by
            // the current drawable itself.
            imageTintList = colorRes?.let { colorResId ->
                context.getColorStateList(colorResId)
            }
            if (colorRes == null) {
                drawable?.setTintList(null)
            }
        }
    }

    fun setIconRight(@DrawableRes drawableRes: Int?) {
        binding.iconTextIconRight.apply {
            visibility = if (drawableRes != null) View.VISIBLE else View.GONE
            if (drawableRes != null) {
                setImageResource(drawableRes)
            }
        }
    }

    fun setIconRightTint(@ColorRes colorRes: Int?) {
        binding.iconTextIconRight.apply {
            imageTintList = colorRes?.let { colorResId ->
                context.getColorStateList(colorResId)
            }
            if (colorRes == null) {
                drawable?.setTintList(null)
            }
        }
    }

    fun setTabular(description: CharSequence?) {
        // Same rule as setDescription: null, empty or blank text hides the tabular child.
        binding.iconTextTabular.visibility = if (!description.isNullOrBlank()) View.VISIBLE else View.GONE
        binding.iconTextTabular.text = description
    }

    fun setMarginBottom(@Dimension(unit = Dimension.DP) marginBottom: Int?) {
        with(layoutParams as ViewGroup.MarginLayoutParams) {
            // Input is in dp and defaults to 8 when null; 10 at density 2.75 gives 27.5, truncated
            // to 27px, and reassigning the params makes the view lay out again.
            bottomMargin = ((marginBottom ?: 8) * context.resources.displayMetrics.density)
                .toInt()
            layoutParams = this
        }
    }

    private companion object {
        const val UNSET_VALUE = 0
    }
}
