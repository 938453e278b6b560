/*
 * Builds a card that shows a logo, a name and a formatted money total in a top block, then a
 * divider, then a title beside an error icon in a bottom row. The card is laid out with
 * ContourLayout: each child is placed relative to the parent or to an earlier sibling, so the rows
 * stack from top to bottom. The public properties update their matching child view whenever they
 * are assigned. The card has a surface background, rounded corners and elevation.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import kotlin.math.max
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.style.applyAmountTextStyle
import ru.ralvodex.mozen.ui.core.style.applyNameTextStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleTextStyle
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.util.RoundCornersOutlineProvider
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.util.matchParentWidthInsets
import splitties.dimensions.dip
import splitties.resources.styledColor
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class BalanceItemView(context: Context) : ContourLayout(context) {

  val logoView = imageView {
    scaleType = ImageView.ScaleType.CENTER_INSIDE
  }
  val nameView = textView {
    applyNameTextStyle()
    setSecondaryTextColor()
    setSingleLine()
    gravity = Gravity.START or Gravity.CENTER_VERTICAL
    ellipsize = TextUtils.TruncateAt.END
  }
  val totalAmountView = textView {
    applyAmountTextStyle()
    setSingleLine()
    gravity = Gravity.START or Gravity.CENTER_VERTICAL
    ellipsize = TextUtils.TruncateAt.END
  }
  val dividerView = view(::View) {
    setBackgroundColor(styledColor(R.attr.dividerColor))
  }
  val titleView = textView {
    applyTitleTextStyle()
    setTextColor(styledColor(R.attr.colorOnSurfaceVariant))
  }
  val errorIconView = imageView {
    setImageResource(R.drawable.img_gas_station_error_24dp)
  }

  var name: CharSequence? = null
    set(value) {
      field = value
      nameView.text = value
    }
  /**
   * A null value sets resource 0 and clears both the view tint and the drawable tint, so a tint
   * from an earlier icon is not kept.
   */
  var logo: IconRes? = null
    set(value) {
      field = value
      logoView.setImageResource(value?.iconRes ?: 0)
      val tintColor = value?.iconTintColorRes?.let { logoView.context.getColorStateListCompat(it) }
      logoView.imageTintList = tintColor
      if (value?.iconTintColorRes == null) {
        logoView.drawable?.setTintList(null)
      }
    }
  var title: CharSequence? = null
    set(value) {
      field = value
      titleView.text = value
    }
  /**
   * A null amount clears the text; otherwise the amount is shown with its currency.
   */
  var totalAmountValue: Money? = null
    set(value) {
      field = value
      totalAmountView.text = value?.formatMoney(
          withCurrency = true
      )
    }

  init {
    setBackgroundColor(styledColor(R.attr.colorSurface))

    val px8 = dip(8)

    // Content is clipped to the 8dp rounded outline that also shapes the 4dp elevation shadow.
    outlineProvider = RoundCornersOutlineProvider(px8)
    clipToOutline = true
    val px4 = dip(4f)
    elevation = px4

    logoView.layoutBy(
        x = leftTo { parent.left() + 12.xdip }.widthOf { 32.xdip },
        y = topTo { parent.top() + 12.ydip }.heightOf { 32.ydip }
    )
    nameView.layoutBy(
        x = leftTo { logoView.right() + 8.xdip }.rightTo { parent.right() - 12.xdip },
        y = topTo { parent.top() + 12.ydip }
    )
    // The right edge follows nameView, so the amount and the name always have the same width.
    totalAmountView.layoutBy(
        x = leftTo { logoView.right() + 8.xdip }.rightTo { nameView.right() },
        y = topTo { nameView.bottom() }
    )
    dividerView.layoutBy(
        x = matchParentWidthInsets(12),
        y = topTo { totalAmountView.bottom() + 12.ydip }.heightOf { 1.ydip }
    )
    errorIconView.layoutBy(
        x = rightTo { parent.right() - 12.xdip }.widthOf { 24.xdip },
        y = topTo { dividerView.bottom() + 12.ydip }.heightOf { 24.ydip }
    )
    // The title fills the space left of the icon, minus 6dp, and is centered on the icon's
    // vertical center.
    titleView.layoutBy(
        x = leftTo { parent.left() + 12.xdip }.rightTo { errorIconView.left() - 6.xdip },
        y = centerVerticallyTo { errorIconView.centerY() }
    )
    // The title is not single-line, so it can be taller than the icon; for example, icon bottom
    // 100 and title bottom 110 give a height of 122.
    contourHeightOf { YInt(max(errorIconView.bottom().value, titleView.bottom().value)) + 12.ydip }
  }
}
