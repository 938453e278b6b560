/*
 * Builds a 56dp black toolbar with a back button on the left and a fuel card icon beside a
 * centered balance amount. Contour lays out all views in the init block, and setBalance updates
 * the balance text.
 */
package ru.ralvodex.mozen.ui.gas.topup.view

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.base.ui.core.util.setSelectableBackgroundBorderless
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.style.applyStyleOption8
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.util.formatMoney
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView

class FuelBalanceToolbar(ctx: Context) : ContourLayout(ctx) {

  val backButton: ImageView

  val balanceText: TextView

  fun setBalance(money: Money) {
    balanceText.text = money.formatMoney()
  }

  init {
    // The 48dp box gives a touch target larger than the 24dp arrow, starting 4dp inside the left
    // padding.
    backButton = imageView {
      setImageResource(R.drawable.ic_arrow_back_24dp)
      imageTintList = context.getColorStateListCompat(R.color.white)
      scaleType = ImageView.ScaleType.CENTER_INSIDE
      setSelectableBackgroundBorderless()
    }.apply { layoutBy(
        x = leftTo { 4.xdip + parent.padding().left }.widthOf { 48.xdip },
        y = centerVerticallyTo { parent.centerY() }.heightOf { 48.ydip }
    ) }
    // Fuel card icon sits just left of the centered balance text
    imageView {
      setImageResource(R.drawable.img_fuelcard_24dp)
      scaleType = ImageView.ScaleType.CENTER_INSIDE
    }.layoutBy(
        x = rightTo { balanceText.left() - 8.xdip }.widthOf { 24.xdip },
        y = centerVerticallyTo { balanceText.centerY() }.heightOf { 24.ydip }
    )
    // Assigned after the icon, whose layout lambdas read balanceText only when layout runs. The
    // +16dp shift is half the 24dp icon plus 8dp gap, so icon and text together sit centered.
    balanceText = textView {
      applyStyleOption8()
      setPrimaryInverseTextColor()
      gravity = Gravity.CENTER_VERTICAL
    }.apply { layoutBy(
        x = centerHorizontallyTo { parent.centerX() + 16.xdip },
        y = centerVerticallyTo { parent.centerY() }
    ) }
    setBackgroundResource(R.color.black)
    contourHeightOf { 56.ydip }
  }
}
