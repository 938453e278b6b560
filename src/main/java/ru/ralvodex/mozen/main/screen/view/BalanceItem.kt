/*
 * Builds a rounded card row with an icon, a one-line title, an optional subtitle and a balance
 * with a trailing chevron, all placed by Contour constraints. Callers fill it through the setters.
 * setSubtitle switches the subtitle's visibility, and on the next layout pass both the title's
 * vertical position and the card height read that visibility.
 */
package ru.ralvodex.mozen.main.screen.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.style.applyStyleOption13
import ru.ralvodex.mozen.ui.core.style.applyStyleOption8
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import ru.ralvodex.mozen.ui.core.util.setRightDrawableTint
import splitties.dimensions.dip
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView

class BalanceItem(context: Context) : ContourLayout(context) {

    companion object {
        const val ZERO = 0
    }

    private val icon: ImageView = imageView()
    private val title: TextView = textView {
        setSingleLine()
        applyStyleOption8()
        setPrimaryTextColor()
        ellipsize = TextUtils.TruncateAt.END
    }
    /**
     * The subtitle starts GONE, so the title stays centered on the icon until setSubtitle gets
     * non-blank text.
     */
    private val subtitle: TextView = textView {
        visibility = GONE
        applyStyleOption13()
        setSecondaryTextColor()
    }
    private val balance: TextView = textView {
        applyStyleOption9()
        setPrimaryTextColor()
        gravity = Gravity.CENTER_VERTICAL
        compoundDrawablePadding = dip(8)
        setCompoundDrawableResources(end = R.drawable.ic_chevron_right_24dp)
        setRightDrawableTint(R.color.ui_technical)
    }

    init {
        setBackgroundResource(R.drawable.bg_white_round_corners_8dp)

        icon.layoutBy(
            x = leftTo { parent.left() + 8.xdip }.widthOf({ 32.xdip }),
            y = topTo { parent.top() + 18.ydip }.heightOf { 32.ydip }
        )

        // The title's right edge is tied to the balance's left edge, so a wider balance narrows
        // the title, which then ellipsizes at the end.
        title.layoutBy(
            x = leftTo { icon.right() + 8.xdip }.rightTo { balance.left() - 12.xdip },
            y = topTo {
                // Without a subtitle the title is centered on the icon.
                if (subtitle.visibility == VISIBLE) {
                    icon.top() - 4.ydip
                } else {
                    icon.centerY() - title.height() / 2
                }
            }
        )

        subtitle.layoutBy(
            x = leftTo { title.left() }.rightTo { title.right() },
            y = topTo { title.bottom() }
        )

        // Only the right edge is fixed, so the width comes from the text plus the chevron. The top
        // follows the title, so the balance shifts with it when the subtitle appears.
        balance.layoutBy(
            x = rightTo { parent.right() - 8.xdip },
            y = topTo { title.top() }
        )

        // The icon's bottom is 18 + 32 = 50 dip, so the card is at least 68 dip tall. It only
        // grows when the subtitle's bottom passes 56 dip.
        contourHeightOf {
            YInt(maxOf((subtitle.bottom() + 12.ydip).value, (icon.bottom() + 18.ydip).value))
        }
    }

    fun setIcon(icon: IconRes) {
        with(this.icon) {
            setImageResource(icon.iconRes)
            imageTintList = icon.iconTintColorRes?.let { context.getColorStateListCompat(it) }
            // With no tint resource, the drawable's own tint is cleared as well as the view's.
            icon.iconTintColorRes ?: drawable?.setTintList(null)
        }
    }

    fun setTitle(title: CharSequence) {
        this.title.text = title
    }

    fun setSubtitle(state: CharSequence?) {
        // Null, empty or whitespace-only text hides the subtitle, though the text is still
        // assigned.
        subtitle.visibility = if (state.isNullOrBlank()) GONE else VISIBLE
        subtitle.text = state
    }

    fun setBalance(balance: CharSequence) {
        this.balance.text = balance
    }

    fun setOnClick(onClick: ((View) -> Unit)?) {
        // Passing null removes any existing click listener.
        setOnClickListener(onClick?.let { listener -> View.OnClickListener { listener(it) } })
    }
}
