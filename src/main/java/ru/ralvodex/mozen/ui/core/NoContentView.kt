/*
 * Builds a centred vertical column in code: an error icon, a title, a description and a button,
 * each given a default text or image from resources. The views live in a NoContentViewBinding made
 * of plain widgets, so callers reach them through binding or the image shortcut. The button reads
 * onRefreshClick at click time, so the action can be set or replaced after construction, through
 * the property or through setOnRefreshClick.
 */
package ru.ralvodex.mozen.ui.core

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.databinding.NoContentViewBinding
import ru.ralvodex.mozen.ui.core.style.applyBodyTextStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.view.MozenButton
import splitties.dimensions.dip

/**
 * Shown when a screen's content failed to load: an icon, a title, a description and a button that
 * runs onRefreshClick. Written from its callers, which hide the image on some screens and set the
 * refresh action either way (onRefreshClick = … or setOnRefreshClick { … }).
 */
class NoContentView(context: Context) : LinearLayout(context) {

    /**
     * Declared above init so the views exist when init styles and adds them; Kotlin runs property
     * initializers and init blocks in source order.
     */
    val binding = NoContentViewBinding(
        MozenButton(context),
        ImageView(context),
        TextView(context),
        TextView(context)
    )

    /**
     * The same ImageView as binding.icon, exposed so callers can change or hide it.
     */
    val image: ImageView get() = binding.icon

    /**
     * The setter is renamed for the JVM because the property's default setter would have the same
     * JVM signature as setOnRefreshClick below.
     */
    @set:JvmName("assignOnRefreshClick")
    var onRefreshClick: (() -> Unit)? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        val padding = dip(16)
        setPadding(padding, padding, padding, padding)
        binding.icon.setImageResource(R.drawable.ic_error_59x62)
        binding.title.apply {
            applyTitleStyle()
            setPrimaryTextColor()
            gravity = Gravity.CENTER
            setText(R.string.error_text_unknown_title)
        }
        binding.description.apply {
            applyBodyTextStyle()
            setSecondaryTextColor()
            gravity = Gravity.CENTER
            setText(R.string.error_text_unknown)
        }
        binding.button.setText(R.string.main_error_balances_button)
        // The lambda reads the property on each click, so while it is null the button does
        // nothing.
        binding.button.setOnClickListener { onRefreshClick?.invoke() }
        // Views are added as icon, title, description, then button; the top margins that follow
        // give gaps of 16, 8 and 24 dp.
        addView(binding.icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(binding.title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dip(16) })
        addView(binding.description, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dip(8) })
        addView(binding.button, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dip(24) })
    }

    /**
     * A non-null counterpart to the property setter, for callers that pass a trailing lambda.
     */
    fun setOnRefreshClick(onRefreshClick: () -> Unit) {
        this.onRefreshClick = onRefreshClick
    }
}
