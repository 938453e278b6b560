/*
 * Builds a black toolbar in code inside one FrameLayout, with a back arrow at the start and two
 * centred titles. Only one title is visible at a time: setTitle shows titleView for text that is
 * not blank and falls back to placeholderTitle, which carries the default string, for null or
 * blank input. The back arrow starts hidden and appears once setOnBackClick stores a handler,
 * which the arrow's click then invokes. onMeasure fixes the height at 56dp whatever the parent
 * offers.
 */
package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import ru.ralvodex.base.ui.core.util.getColorStateList
import ru.ralvodex.base.ui.core.util.setSelectableBackgroundBorderless
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyToolbarTitleStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import splitties.dimensions.dip
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.textView
import splitties.views.onClick

class MozenToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private var onBackClick: (() -> Unit)? = null

    val backIcon: ImageView = imageView {
        isVisible = false
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        imageTintList = context.getColorStateList(R.color.white)
        setImageResource(R.drawable.ic_arrow_back_24dp)
        imageTintList = context.getColorStateList(R.color.white)
        setSelectableBackgroundBorderless()
        // The handler is read at click time, so a later setOnBackClick call takes effect without
        // rebinding the listener.
        onClick { onBackClick?.invoke() }
    }

    val titleView: TextView = textView {
        isVisible = false
        applyToolbarTitleStyle()
        setPrimaryInverseTextColor()
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
    }

    /**
     * This title is visible from the start, so a toolbar whose setTitle is never called shows the
     * default string.
     */
    val placeholderTitle: TextView = textView {
        setText(R.string.toolbar_title)
        applyToolbarTitleStyle()
        setPrimaryInverseTextColor()
        isVisible = true
    }

    init {
        setBackgroundResource(R.color.black)
        // The arrow is a 56dp square at the top start, matching the toolbar height set in
        // onMeasure.
        addView(backIcon, lParams(dip(56), dip(56)))
        addView(placeholderTitle, lParams(WRAP_CONTENT, WRAP_CONTENT) { gravity = Gravity.CENTER })
        addView(titleView, lParams(WRAP_CONTENT, WRAP_CONTENT) {
            gravity = Gravity.CENTER
            // The 72dp margins on both sides keep the centred title clear of the 56dp back arrow
            // and keep it centred on the toolbar, with long text ellipsized at the end.
            leftMargin = dip(72)
            rightMargin = dip(72)
        })
    }

    fun setBackIcon(@DrawableRes resId: Int) {
        backIcon.setImageResource(resId)
    }

    fun setBackIcon(drawable: Drawable?) {
        backIcon.setImageDrawable(drawable)
    }

    fun setOnBackClick(onBackClick: (() -> Unit)?) {
        this.onBackClick = onBackClick
        // The icon becomes visible even when null is passed; clicks then do nothing.
        backIcon.isVisible = true
    }

    /**
     * A null resource id becomes a null title, which shows the placeholder.
     */
    fun setTitle(@StringRes stringRes: Int?) = setTitle(stringRes?.let { context.getString(it) })

    fun setTitle(title: CharSequence?) {
        titleView.text = title
        // Whitespace-only text counts as blank, so for example "  " hides titleView and shows the
        // placeholder.
        val showTitle = title != null && title.isNotBlank()
        placeholderTitle.isVisible = !showTitle
        titleView.isVisible = showTitle
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For an EXACTLY or AT_MOST spec this is the spec size; for UNSPECIFIED it is the
        // suggested minimum width.
        val width = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        // The height spec is ignored, so at density 2 the toolbar is always 112px tall.
        setMeasuredDimension(width, dip(56))
    }
}
