/*
 * A divider made of a FrameLayout filled with the theme's colorOnBackground, which hosts an
 * inflated inner line view. The outer background shows wherever the line's margins leave gaps. The
 * line's height, start and end margins and colour are adjusted after creation through its layout
 * params and background.
 */
package ru.ralvodex.mozen.ui.core.view

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.core.view.updateLayoutParams
import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.base.ui.core.util.getThemeColor
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.databinding.SettingsRequisitesDividerBinding

class DividerView(context: Context)
    : FrameLayout(context) {

    enum class Type { Thick, Thin, SemiThick }

    /**
     * The layout is inflated with attachToRoot true into this view and then bound from this view,
     * so the binding finds the line among its children.
     */
    val binding = run {
        LayoutInflater.from(context)
            .inflate(R.layout.settings_requisites_divider, this, true)
        SettingsRequisitesDividerBinding.bind(this)
    }

    init {
        setBackgroundColor(context.getThemeColor(R.attr.colorOnBackground))
    }

    /**
     * Dimension resources are resolved to pixels and truncated by toInt.
     */
    fun setType(type: Type) {
        val height = when(type) {
            Type.Thick -> resources.getDimension(R.dimen.divider_height_thick)
            Type.Thin -> resources.getDimension(R.dimen.divider_height_thin)
            Type.SemiThick -> resources.getDimension(R.dimen.divider_height_semi_thick)
        }
        binding.settingsRequisitesDivider.updateLayoutParams {
            this.height = height.toInt()
        }
    }

    fun setPaddingStartDp(padding: Int) {
        // The line's params must be margin params or the cast throws; the value is given in dp and
        // converted to pixels.
        binding.settingsRequisitesDivider.updateLayoutParams<MarginLayoutParams> {
            setMarginStart(context.dpToPx(padding))
        }
    }

    fun setPaddingEndDp(padding: Int) {
        binding.settingsRequisitesDivider.updateLayoutParams<MarginLayoutParams> {
            setMarginEnd(context.dpToPx(padding))
        }
    }

    /**
     * colorRes is a theme attribute, not a colour or colour resource. Passing 0 falls back to the
     * theme's dividerColor.
     */
    fun setColor(@AttrRes colorRes: Int) {
        binding.settingsRequisitesDivider.setBackgroundColor(if (colorRes != 0) {
            context.getThemeColor(colorRes)
        } else {
            context.getThemeColor(R.attr.dividerColor)
        })
    }

}
