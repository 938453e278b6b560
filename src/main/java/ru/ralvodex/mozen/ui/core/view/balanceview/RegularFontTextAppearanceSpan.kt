/*
 * Text appearance span that also puts a font resource, read from the same appearance style, onto
 * the paint, in place of the typeface the base span applies.
 */
package ru.ralvodex.mozen.ui.core.view.balanceview

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TextAppearanceSpan

import androidx.appcompat.R
import androidx.core.content.res.ResourcesCompat

class RegularFontTextAppearanceSpan(context: Context, appearance: Int)
    : TextAppearanceSpan(context, appearance) {

    /**
     * Resolved once in init and reused on every measure pass.
     */
    private val typeface: Typeface?

    override fun updateMeasureState(ds: TextPaint) {
        // The base span fills the paint first, so the typeface set after it is the one that stays.
        super.updateMeasureState(ds)
        ds.typeface = typeface
    }

    init {
        val appearanceTypeface = context.obtainStyledAttributes(appearance, R.styleable.TextAppearance)
        // Reads index 12 when the style defines it, otherwise index 10, with 0 as the default
        // resource id.
        typeface = ResourcesCompat.getFont(
            context, appearanceTypeface
                .getResourceId(if (appearanceTypeface.hasValue(12)) 12 else 10, 0)
        )
    }
}
