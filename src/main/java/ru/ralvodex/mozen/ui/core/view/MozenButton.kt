/*
 * A button composed of an inflated inner button and progress indicator. Text, loading state, left
 * icon, enabled state and clicks are exposed on the outer FrameLayout. Setting text or loading
 * re-renders through updateView: while loading, the label is hidden and the progress is shown. The
 * stored text returns once loading is cleared. Enabled state and click listeners are forwarded to
 * the inner views.
 */
package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.view.children
import ru.ralvodex.mozen.ui.core.R
import ru.ralvodex.mozen.ui.core.databinding.MozenButtonViewBinding
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.util.resetCompoundDrawableBounds
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import ru.ralvodex.mozen.ui.core.util.setLeftDrawableTint

open class MozenButton @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrSet, defStyleAttr)
{

    /**
     * Initializers run in declaration order, so the binding exists before init assigns text, and
     * the setter's updateView can use it.
     */
    val binding = MozenButtonViewBinding
        .inflate(LayoutInflater.from(context), this)

    var text: CharSequence? = null
        set(value) {
            field = value
            updateView()
        }

    var loading: Boolean = false
        set(value) {
            field = value
            updateView()
        }

    init {
        val attributes = context.obtainStyledAttributes(
            attrSet,
            R.styleable.MozenButton,
            DEFAULT_VALUE,
            DEFAULT_VALUE
        )
        // A missing attribute yields null text. Style lookup uses DEFAULT_VALUE for both defaults,
        // so the constructor's defStyleAttr is not used here.
        text = attributes.getString(0)
        attributes.recycle()

        // This lets the children draw into this layout's padding area.
        clipToPadding = false

        updateView()
    }

    private fun updateView() {
        binding.mozenButtonButton.setSingleLine()
        // Only the displayed text is nulled while loading; the text field keeps its value, so
        // clearing loading restores it.
        binding.mozenButtonButton.text = if (loading) null else text
        binding.mozenButtonProgress.visibility = if (loading) VISIBLE else GONE
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Only direct children are updated, which covers the inner button and the progress view.
        children.forEach {
            it.isEnabled = enabled
        }
    }

    fun setLeftIcon(iconRes: IconRes?) {
        // Bounds are reset before new drawables are set. A null IconRes passes null for both the
        // resource and the tint.
        binding.mozenButtonButton.apply {
            resetCompoundDrawableBounds()
            setCompoundDrawableResources(iconRes?.iconRes)
            setLeftDrawableTint(iconRes?.iconTintColorRes)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // The listener goes only to the inner button, and the FrameLayout itself gets none. A null
        // listener clears the inner button's listener.
        with(binding.mozenButtonButton) {
            // Clicks on the inner button are reported with this view as the source
            setOnClickListener(l?.let { View.OnClickListener { l.onClick(this@MozenButton) } })
        }
    }

    fun setText(@StringRes textRes: Int) {
        // Goes through the text property setter, so the view re-renders, and any styled spans
        // returned by getText are kept.
        text = context.getText(textRes)
    }

    companion object {
        /**
         * Used as both the default style attribute and the default style resource, meaning neither
         * is applied.
         */
        const val DEFAULT_VALUE = 0
    }

}
