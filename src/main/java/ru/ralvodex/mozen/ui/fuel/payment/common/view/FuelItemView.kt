/*
 * Builds a horizontal fuel tile in code with the Splitties DSL, holding a type label and a price
 * label. The tile starts unselected. Callers fill the labels with setType and setPrice and switch
 * its look with setIsSelected. That switch swaps the background and both text colors together
 * through a single Style. Taps are forwarded to clickListener.
 */
package ru.ralvodex.mozen.ui.fuel.payment.common.view

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import splitties.dimensions.dip
import splitties.views.dsl.core.add
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent
import splitties.views.horizontalPadding

internal class FuelItemView(context: Context) : LinearLayout(context, null) {

    companion object {
        private val DEFAULT_VALUE = 0
    }

    private val typeView = textView {
        applyStyleOption9()
    }
    private val priceView = textView {
        applyStyleOption7()
    }

    /**
     * Bundles the background drawable and both text colors, so a selection change always updates
     * all three at once.
     */
    private data class Style(
        @DrawableRes val bgRes: Int,
        @ColorRes val typeTextColor: Int,
        @ColorRes val priceTextColor: Int
    ) {
        companion object {
            val UNSELECTED = Style(
                R.drawable.bg_white_transparent_button_16dp,
                R.color.text_primary_inverse,
                R.color.text_primary_inverse
            )
            val SELECTED = Style(
                R.drawable.bg_light_rounded_16dp,
                R.color.text_secondary,
                R.color.text_primary
            )
        }
    }

    private fun setStyle(s: Style) {
        setBackgroundResource(s.bgRes)
        // Colors are resolved from resource ids through the view's context, so they follow that
        // context's current theme and configuration.
        typeView.setTextColor(typeView.context.getColor(s.typeTextColor))
        priceView.setTextColor(priceView.context.getColor(s.priceTextColor))
        invalidate()
    }

    init {
        horizontalPadding = dip(16)
        minimumHeight = dip(48)
        gravity = Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        elevation = dip(2f)

        add(typeView, lParams {
            rightMargin = dip(8)
        })

        add(priceView, lParams(wrapContent, wrapContent))

        // The listener reads clickListener when a tap happens, so it can be assigned or replaced
        // after construction; while it is null, taps do nothing.
        setOnClickListener { clickListener?.invoke() }

        // Init
        setStyle(Style.UNSELECTED)
    }

    var clickListener: (() -> Unit)? = null

    fun setIsSelected(selected: Boolean) {
        if (selected) setStyle(Style.SELECTED) else setStyle(Style.UNSELECTED)
    }

    fun setPrice(price: CharSequence) {
        priceView.text = price
    }

    fun setType(type: CharSequence) {
        typeView.text = type
    }
}
