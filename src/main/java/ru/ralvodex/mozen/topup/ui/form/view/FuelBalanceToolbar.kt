/*
 * Builds a black toolbar of fixed height with a back button on the left and a fuel-card icon
 * beside formatted balance text near the center. All positions are set once in init with Contour
 * layout rules. The icon is placed relative to the text rather than the parent, so it moves with
 * the text's width. Callers change the content through setBalance and setIcon.
 */
package ru.ralvodex.mozen.topup.ui.form.view

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import com.squareup.contour.ContourLayout
import com.squareup.contour.toXInt
import ru.ralvodex.base.ui.core.util.getColorStateList
import ru.ralvodex.base.ui.core.util.setSelectableBackgroundBorderless
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.style.applyStyleOption8
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.util.formatMoney
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView

class FuelBalanceToolbar(ctx: Context) : ContourLayout(ctx) {

    companion object {
        const val DEFAULT_STYLE = 0
    }

    val backButton = imageView {
        setImageResource(R.drawable.ic_arrow_back_24dp)
        imageTintList = context.getColorStateList(R.color.white)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
        setSelectableBackgroundBorderless()
    }

    val fuelCardIcon = imageView {
        setImageResource(R.drawable.img_fuelcard_24dp)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    val balanceText = textView {
        this.applyStyleOption8()
        setPrimaryInverseTextColor()
        gravity = Gravity.CENTER_VERTICAL
    }

    fun setBalance(money: Money) {
        balanceText.text = money.formatMoney()
    }

    fun setIcon(icon: IconRes) {
        fuelCardIcon.setImageResource(icon.iconRes)
        // A null tint resource clears the view's tint and the drawable's own tint, so the new icon
        // shows its own colors.
        fuelCardIcon.imageTintList = icon.iconTintColorRes?.let { fuelCardIcon.context.getColorStateList(it) }
        if (icon.iconTintColorRes == null) fuelCardIcon.drawable?.setTintList(null)
    }

    init {
        setBackgroundResource(R.color.black)
        backButton.layoutBy(
                x = leftTo { parent.padding().left.toXInt() + 4.xdip }.widthOf { 48.xdip },
                y = centerVerticallyTo { parent.centerY() }.heightOf { 48.ydip })
        // The icon is anchored 8dip left of the text, so a longer balance string pushes the icon
        // further left.
        fuelCardIcon.layoutBy(
                x = rightTo { balanceText.left() - 8.xdip }.widthOf { 24.xdip },
                y = centerVerticallyTo { balanceText.centerY() }.heightOf { 24.ydip })
        // The 16dip offset centers the icon and text together: the icon and gap add 32dip on the
        // left, and half of that is 16.
        balanceText.layoutBy(
                x = centerHorizontallyTo { parent.centerX() + 16.xdip },
                y = centerVerticallyTo { parent.centerY() })
        contourHeightOf { 56.ydip }
    }
}
