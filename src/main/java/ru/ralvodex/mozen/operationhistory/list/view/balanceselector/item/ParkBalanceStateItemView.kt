/*
 * A centred status block for a balance selector item: a 24dp icon sits left of a title, and a
 * description runs below them across the full width minus 8dp on each side. All Contour layout
 * rules are fixed once in init, so the setters only change content, tint or outer margin. Title
 * position drives the icon, the icon drives the description, and the description drives the view's
 * own height.
 */
package ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes

import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt

import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyDescriptionTextStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleTextStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor

import splitties.dimensions.dip
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView

class ParkBalanceStateItemView(context: Context) : ContourLayout(context) {
    val icon: ImageView = imageView {
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }
    val title: TextView = textView {
        gravity = Gravity.CENTER_HORIZONTAL
        applyTitleTextStyle()
        setPrimaryInverseTextColor()
    }
    val description: TextView = textView {
        gravity = Gravity.CENTER_HORIZONTAL
        applyDescriptionTextStyle()
        setSecondaryTextColor()
    }

    init {
        // The icon is pinned to the title: its right edge sits 8dp left of the title's left edge,
        // and its centre lines up with the title's centre.
        icon.layoutBy(
            x = rightTo { title.left() - 8.xdip }.widthOf { 24.xdip },
            y = centerVerticallyTo { title.centerY() }.heightOf { 24.ydip }
        )
        // The title's centre is shifted 12dp right of the parent's centre to make room for the
        // icon on its left. Its top follows the parent's top padding.
        title.layoutBy(
            x = centerHorizontallyTo { parent.centerX() + 12.xdip },
            y = topTo { YInt(parent.padding().top) }
        )
        // The description hangs 4dp below the icon's bottom, not the title's.
        description.layoutBy(
            x = matchParentX(dip(8), dip(8)),
            y = topTo { icon.bottom() + 4.ydip }
        )
        // The measured height ends at the description's bottom, so no bottom padding is added.
        contourHeightOf { description.bottom() }
    }

    fun setDescription(text: CharSequence?) {
        description.text = text
    }

    fun setIcon(@DrawableRes iconRes: Int) {
        icon.setImageResource(iconRes)
        // The white tint is reapplied on every call, whatever colours the drawable has.
        icon.imageTintList = icon.context.getColorStateListCompat(R.color.white)
    }

    /**
     * The cast throws if the parent has not yet assigned MarginLayoutParams. dp is converted by
     * truncation: at density 2.75, 10dp gives 27px. Reassigning layoutParams requests a new
     * layout.
     */
    fun setMarginBottomDp(dp: Int) {
        val params = (layoutParams as ViewGroup.MarginLayoutParams)
        params.bottomMargin =  (context.resources.displayMetrics.density * dp).toInt()
        layoutParams = params
    }

    fun setTitle(text: CharSequence?) {
        title.text = text
    }
}
