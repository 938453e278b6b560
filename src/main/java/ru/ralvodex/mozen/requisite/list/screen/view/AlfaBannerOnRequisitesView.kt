/*
 * Builds a promotional card banner as a Contour layout. A rounded dark background fills the whole
 * view. Title, subtitle, a short code line, a details button and a red note are stacked down its
 * left side, with a card picture and a close icon at the top right. Every child is raised above
 * the elevated background, and the view's height is taken from the bottom of the last stacked
 * text. Taps on the close icon go to onCloseClick, other taps go to onBannerClick, and the Ui
 * extension at the end creates the banner through the Splitties DSL.
 */
package ru.ralvodex.mozen.requisite.list.screen.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.airbnb.paris.extensions.style
import com.squareup.contour.ContourLayout
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setTertiaryTextColor
import splitties.dimensions.dip
import splitties.dimensions.dp
import splitties.resources.drawable
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class AlfaBannerOnRequisitesView(ctx: Context) : ContourLayout(ctx) {

  /**
   * Called when a tap lands on the banner and no child consumes it; while null, such taps do
   * nothing.
   */
  var onBannerClick: (() -> Unit)? = null

  /**
   * Called only from the close icon's own click listener; because the icon handles that tap
   * itself, it does not also fire onBannerClick.
   */
  var onCloseClick: (() -> Unit)? = null

  private val cardImage = imageView {
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    setImageResource(R.drawable.alpha_card)
  }

  private val closeImage = imageView {
    scaleType = ImageView.ScaleType.CENTER_INSIDE
    setImageResource(R.drawable.ic_alfa_banner_cross)
    val padding = dip(5)
    // The 5 dp padding on each side enlarges the tappable area around the cross, and CENTER_INSIDE
    // keeps the drawing from being scaled up into that space.
    setPadding(padding, padding, padding, padding)
    setOnClickListener { onCloseClick?.invoke() }
  }

  private val titleView = textView {
    text = "Оформите Альфа-Карту \nи получите 1000 рублей"
    style(TextStyle.robotoBold20_20)
    setPrimaryInverseTextColor()
  }

  private val subtitleView = textView {
    text = "Оформление карты займёт 40 секунд, а карта будет активирована моментально"
    style(TextStyle.robotoMedium12_14)
    setPrimaryInverseTextColor()
  }

  private val promoNoteView = textView {
    text = "* Акция распространяется только на новых клиентов банка."
    style(TextStyle.robotoLight10_14)
    setTextColor(context.getColor(R.color.ui_red_alfa))
    gravity = Gravity.START or Gravity.CENTER_VERTICAL
  }

  private val eridView = textView {
    text = "erid=2SDnjcYgkgz"
    style(TextStyle.robotoLight10_14)
    setTertiaryTextColor()
    gravity = Gravity.START or Gravity.CENTER_VERTICAL
  }

  /**
   * Has no click listener of its own, so a tap on it falls through to the banner's onBannerClick.
   */
  private val detailsButton = textView {
    text = "Подробнее"
    setPrimaryTextColor()
    style(TextStyle.robotoMedium16_14)
    background = drawable(R.drawable.bg_white_round_corners_7dp)
    gravity = Gravity.CENTER
    setPadding(dip(28), dip(8), dip(28), dip(8))
  }

  private val backgroundView = view(::View) {
    background = context.getDrawable(R.drawable.bg_black_round_corners_20dp)
    // Elevation raises this view's z, which would draw it over siblings at the default z;
    // raiseAboveBackground lifts each child past it.
    elevation = dp(4)
  }

  init {
    // Spanning parent top to bottom makes the background stretch to whatever height
    // contourHeightOf sets below.
    backgroundView.layoutBy(
      x = matchParentX(),
      y = topTo { parent.top() }.bottomTo { parent.bottom() }
    )

    raiseAboveBackground(titleView)
    titleView.layoutBy(
      x = leftTo { parent.left() + 19.xdip }.rightTo { parent.right() - 8.xdip },
      y = topTo { backgroundView.top() + 22.ydip }
    )

    raiseAboveBackground(subtitleView)
    subtitleView.layoutBy(
      x = leftTo { parent.left() + 19.xdip }.rightTo { cardImage.left() },
      y = topTo { titleView.bottom() + 14.ydip }
    )

    raiseAboveBackground(eridView)
    eridView.layoutBy(
      x = leftTo { parent.left() + 19.xdip },
      y = topTo { subtitleView.bottom() + 19.ydip }
    )

    raiseAboveBackground(detailsButton)
    detailsButton.layoutBy(
      x = leftTo { parent.left() + 19.xdip },
      y = topTo { eridView.bottom() + 19.ydip }
    )

    raiseAboveBackground(promoNoteView)
    promoNoteView.layoutBy(
      x = leftTo { parent.left() + 19.xdip }.rightTo { parent.right() - 8.xdip },
      y = topTo { detailsButton.bottom() + 12.ydip }
    )

    raiseAboveBackground(cardImage)
    cardImage.layoutBy(
      x = rightTo { parent.right() },
      y = topTo { backgroundView.top() + 5.ydip }
    )

    raiseAboveBackground(closeImage)
    closeImage.layoutBy(
      x = rightTo { backgroundView.right() - 16.xdip },
      y = topTo { backgroundView.top() + 16.ydip }
    )

    // Height follows the stacked content. For example, if the note's bottom is at 200 px and one
    // dip is 2 px, the view becomes 208 px tall.
    contourHeightOf { promoNoteView.bottom() + 4.ydip }
    setOnClickListener { onBannerClick?.invoke() }
  }

  /**
   * Reads backgroundView.z at call time, so it relies on the background's elevation already being
   * set. That holds because property initializers run before init. One pixel above the background
   * is enough for the child to be drawn on top.
   */
  private fun raiseAboveBackground(view: View) {
    view.z = backgroundView.z + 1f
  }
}

/**
 * Lets Splitties Ui code create the banner and configure it in one call, for example by setting
 * its two callbacks.
 */
fun Ui.alfaBannerOnRequisites(initView: AlfaBannerOnRequisitesView.() -> Unit): AlfaBannerOnRequisitesView =
  view(::AlfaBannerOnRequisitesView, initView = initView)
