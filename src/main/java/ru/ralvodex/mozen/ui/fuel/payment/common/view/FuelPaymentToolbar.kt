/*
 * Builds a fixed-height 56dp toolbar whose three children are positioned by Contour: a back icon
 * at the left, a balance pill in the center and an info icon at the right. The children are
 * exposed as read-only properties so callers can reach them. setBalance formats Money into the
 * pill's text, and setCardBalanceVisible shows or removes the pill.
 */
package ru.ralvodex.mozen.ui.fuel.payment.common.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.contour.ContourLayout
import com.squareup.contour.XInt
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.base.ui.core.util.setSelectableBackgroundBorderless
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.style.applyButtonTextStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import splitties.dimensions.dip
import splitties.dimensions.dp
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView

class FuelPaymentToolbar(context: Context) : ContourLayout(context) {
  val backIcon: ImageView
  val cardBalanceView: TextView
  val infoIcon: ImageView

  init {
    val backIcon = imageView {
      setImageResource(R.drawable.ic_arrow_back_24dp)
      imageTintList = this.context.getColorStateListCompat(R.color.white)
      scaleType = ImageView.ScaleType.CENTER_INSIDE
      setSelectableBackgroundBorderless()
    }
    // The left edge is the parent's left padding plus 4dp, and the view is a 48dp square centered
    // vertically.
    backIcon.layoutBy(leftTo { XInt(parent.padding().left) + 4.xdip }.widthOf { 48.xdip },
        centerVerticallyTo { parent.centerY() }.heightOf { 48.ydip })
    // The local val shadows the property, so the qualified this is needed to assign the val
    // property inside init.
    this@FuelPaymentToolbar.backIcon = backIcon

    val cardBalanceView = textView {
      setBackgroundResource(R.drawable.bg_white_transparent_button_28dp)
      setCompoundDrawableResources(R.drawable.img_fuelcard_24dp)
      // Only the horizontal padding is changed, to 16dp on each side; the existing top and bottom
      // padding are kept.
      setPadding(dip(16), paddingTop, dip(16), paddingBottom)
      applyButtonTextStyle()
      setPrimaryInverseTextColor()
      gravity = Gravity.CENTER
      compoundDrawablePadding = dip(8)
      elevation = dp(4)
    }
    // The pill is centered on the parent on both axes and does not depend on the icons' positions.
    cardBalanceView.layoutBy(centerHorizontallyTo { parent.centerX() },
        centerVerticallyTo { parent.centerY() }.heightOf { 40.ydip })
    this@FuelPaymentToolbar.cardBalanceView = cardBalanceView

    val infoIcon = imageView {
      setImageResource(R.drawable.ic_info_24dp)
      imageTintList = this.context.getColorStateListCompat(R.color.white)
      scaleType = ImageView.ScaleType.CENTER_INSIDE
      setSelectableBackgroundBorderless()
    }
    // This mirrors the back icon: the right edge sits 4dp inside the parent's right edge.
    infoIcon.layoutBy(rightTo { parent.right() - 4.xdip }.widthOf { 48.xdip },
        centerVerticallyTo { parent.centerY() }.heightOf { 48.ydip })
    this@FuelPaymentToolbar.infoIcon = infoIcon

    // With a 56dp height, the vertically centered 48dp icons leave 4dp above and below, and the
    // 40dp pill leaves 8dp.
    contourHeightOf { 56.ydip }
  }

  fun setBalance(money: Money) {
    cardBalanceView.text = money.formatMoney()
  }

  fun setCardBalanceVisible(visible: Boolean) {
    cardBalanceView.visibility = if (visible) View.VISIBLE else View.GONE
  }

  companion object {
    const val NO_FLAGS = 0
  }
}
