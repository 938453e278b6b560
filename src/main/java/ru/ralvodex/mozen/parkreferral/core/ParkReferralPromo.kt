/*
 * Builds a clickable promo card in code, with a gold ruble icon on the left, a gold chevron on the
 * right, and a title above a description in the space between them. All children are placed with
 * ContourLayout constraints in init. The card's height follows the description's bottom edge, so
 * longer text makes the card taller. Clicks are forwarded to the onClick property, which callers
 * set after construction.
 */
package ru.ralvodex.mozen.parkreferral.core

import android.content.Context
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyBodyStyle
import ru.ralvodex.mozen.ui.core.style.applyTitleStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView

class ParkReferralPromo(context: Context) : ContourLayout(context) {

  /**
   * The click listener reads this property on each click rather than capturing it in init, so it
   * can be set or replaced at any time; null makes clicks do nothing.
   */
  var onClick: (() -> Unit)? = null

  private val rubleIcon = imageView {
    setImageResource(R.drawable.ic_rouble_24dp)
    setImageTintList(this.context.getColorStateListCompat(R.color.ui_gold))
  }

  private val titleView = textView {
    applyTitleStyle()
    setPrimaryTextColor()
    text = "Награда за приглашение друга"
  }

  private val descriptionView = textView {
    applyBodyStyle()
    setPrimaryTextColor()
    text = "Пригласите друга работать и получите награду от автопарка."
  }

  private val chevronIcon = imageView {
    setImageResource(R.drawable.ic_chevron_right_24dp)
    setImageTintList(this.context.getColorStateListCompat(R.color.ui_gold))
  }

  init {
    // Density times 2 gives 2dp in pixels, for example 6px at density 3.
    elevation = context.resources.displayMetrics.density * 2f
    setBackgroundResource(R.drawable.bg_park_referral_button)
    setOnClickListener { onClick?.invoke() }

    rubleIcon.layoutBy(
      x = leftTo { parent.left() + 16.xdip }.widthOf { 24.xdip },
      y = topTo { parent.top() + 12.ydip }.heightOf { 24.ydip },
    )

    // The title and description share the same horizontal span, 8dp inside each icon, so their
    // text wraps in the gap between the two icons.
    titleView.layoutBy(
      x = leftTo { rubleIcon.right() + 8.xdip }.rightTo { chevronIcon.left() - 8.xdip },
      y = topTo { parent.top() + 12.ydip },
    )

    descriptionView.layoutBy(
      x = leftTo { rubleIcon.right() + 8.xdip }.rightTo { chevronIcon.left() - 8.xdip },
      y = topTo { titleView.bottom() },
    )

    chevronIcon.layoutBy(
      x = rightTo { parent.right() - 8.xdip }.widthOf { 24.xdip },
      y = topTo { parent.top() + 12.ydip }.heightOf { 24.ydip },
    )

    // The height ends 12dp below the description, matching the 12dp top inset; the icons are not
    // measured here, so the text column alone decides the height.
    contourHeightOf { descriptionView.bottom() + 12.ydip }
  }
}
