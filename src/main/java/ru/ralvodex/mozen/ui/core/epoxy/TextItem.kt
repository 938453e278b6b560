/*
 * A list-row view: a FrameLayout holding one single-line TextView, with nullable setters that each
 * fall back to a default on null, so a bound item can reset a property by passing null. Text
 * color, background, icons and gravity go to the inner TextView. Click handling, its selectable
 * background, and the horizontal and bottom padding belong to the container. The chosen color is
 * kept in a field so setStyle can put it back after applying a style, which makes setColor and
 * setStyle give the same result in either order.
 */
package ru.ralvodex.mozen.ui.core.epoxy

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.base.ui.core.util.getColor2
import ru.ralvodex.base.ui.core.util.getSelectableItemBackgroundResId
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.style.applyTextStyle
import ru.ralvodex.mozen.ui.core.util.resetCompoundDrawableBounds
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import splitties.dimensions.dip
import splitties.views.dsl.core.textView

class TextItem(
    context: Context
) : FrameLayout(context, null, 0) {

    @JvmField val textView: TextView

    /**
     * Defaults to the same value setColor(null) uses, so setStyle has a color to reapply even if
     * setColor was never called.
     */
    private var colorRes: Int = R.color.text_primary

    @JvmField var leftIconTint: Int? = null

    @JvmField var rightIconTint: Int? = null

    init {
        textView = context.textView {
            setSingleLine()
            setGravity(Gravity.CENTER_VERTICAL)
            compoundDrawablePadding = dip(12)
        }

        // Starts at a 20dp height that setHeight later replaces; setHeight's cast depends on these
        // being FrameLayout.LayoutParams.
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip(20))
        params.gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY
        addView(textView, params)
    }

    /**
     * Paints the inner TextView, not the container, so it never replaces the selectable background
     * that setOnClick puts on the FrameLayout.
     */
    fun setBackgroundColor(@ColorRes colorRes: Int?) {
        if (colorRes != null) {
            textView.setBackgroundResource(colorRes)
        } else {
            textView.background = null
        }
    }

    fun setColor(colorRes: Int?) {
        this.colorRes = colorRes ?: R.color.text_primary
        textView.setTextColor(context.getColor2(this.colorRes))
    }

    fun setGravity(gravity: Int?) {
        @Suppress("NAME_SHADOWING") val gravity = gravity ?: Gravity.CENTER_VERTICAL
        textView.gravity = gravity
    }

    /**
     * Height is given in dp. For example, setHeight(48) gives 48dp, while setHeight(null) switches
     * to WRAP_CONTENT so the text decides.
     */
    fun setHeight(height: Int?) {
        val layoutParams = textView.layoutParams as FrameLayout.LayoutParams
        layoutParams.height = if (height != null) {
            dip(height)
        } else {
            ViewGroup.LayoutParams.WRAP_CONTENT
        }
        textView.layoutParams = layoutParams
    }

    fun setLeftIcon(@DrawableRes icon: Int?) {
        textView.resetCompoundDrawableBounds()
        textView.setCompoundDrawableResources(start = icon ?: 0)
    }

    fun setLeftIconTint(tint: Int?) {
        leftIconTint = tint
    }

    /**
     * Applied as the container's bottom padding, converted from dp, with the other three sides
     * kept; null means 0.
     */
    fun setMarginBottom(margin: Int?) {
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            context.dpToPx(margin ?: 0)
        )
    }

    /**
     * Null falls back to 16dp on both left and right, applied as container padding with top and
     * bottom kept.
     */
    fun setMarginHorizontal(margin: Int?) {
        @Suppress("NAME_SHADOWING") val margin = margin ?: 16
        val marginPx = dip(margin)
        setPadding(
            marginPx,
            paddingTop,
            marginPx,
            paddingBottom
        )
    }

    fun setOnClick(onClick: (() -> Unit)?) {
        if (onClick == null) {
            background = null
            setOnClickListener(null)
        } else {
            background = context.getDrawable(context.getSelectableItemBackgroundResId())
            setOnClickListener { onClick() }
        }
    }

    fun setRightIcon(@DrawableRes icon: Int?) {
        // Clears only the end slot, keeping the start, top and bottom drawables, before the helper
        // sets the new end icon; a null icon is passed on as 0.
        val (drawableStart, drawableTop, _, drawableBottom) = textView.compoundDrawables
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableStart, drawableTop, null, drawableBottom)
        textView.setCompoundDrawableResources(end = icon ?: 0)
    }

    fun setRightIconTint(tint: Int?) {
        rightIconTint = tint
    }

    fun setSingleLine(singleLine: Boolean?) {
        textView.setSingleLine(singleLine ?: true)
    }

    fun setStyle(style: TextStyle) {
        textView.applyTextStyle(style)
        textView.setTextColor(context.getColor2(colorRes))
    }

    fun setText(text: CharSequence) {
        textView.text = text
    }
}
