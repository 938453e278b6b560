/*
 * Builds a shimmering placeholder for a balance row: four plain views get a surface-coloured
 * background clipped to rounded corners, then are placed inside a ContourLayout fixed at 64 dp
 * tall, which the shimmer frame wraps. The showSubtitle flag both toggles the subtitle bar's
 * visibility and is read by the title's layout lambdas to choose its position and height.
 */
package ru.ralvodex.mozen.main.screen.view

import android.content.Context
import android.view.View
import androidx.core.view.isVisible
import com.facebook.shimmer.ShimmerFrameLayout
import com.squareup.contour.ContourLayout
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.util.RoundCornersOutlineProvider
import ru.ralvodex.mozen.ui.core.util.setupShimmer
import splitties.dimensions.dip
import splitties.resources.styledColor
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.view

class BalanceItemShimmer(context: Context) : ShimmerFrameLayout(context, null) {

  companion object {
    /**
     * The outline provider plus clipToOutline is what gives the plain coloured view its rounded
     * shape; radiusDp is converted to pixels first.
     */
    private fun applyRoundedCorners(view: View, radiusDp: Int) {
      view.setBackgroundColor(view.context.styledColor(R.attr.colorSurface))
      val rad = view.dip(radiusDp)
      view.outlineProvider = RoundCornersOutlineProvider(rad)
      view.clipToOutline = true
    }
  }


  val avatarView: View
  val titleView: View
  val subtitleView: View
  val amountView: View

  /**
   * The setter only changes visibility; the title layout reads this value when contour lays out
   * the children.
   */
  var showSubtitle: Boolean = false
    set(value) {
      field = value
      subtitleView.isVisible = field
    }

  init {
    // The avatar uses radius 56 against its 32 dp box, while the text bars use 8.
    avatarView = view(::View) { applyRoundedCorners(this, 56) }
    titleView = view(::View) { applyRoundedCorners(this, 8) }
    subtitleView = view(::View) { applyRoundedCorners(this, 8) }
    amountView = view(::View) { applyRoundedCorners(this, 8) }

    val root = view(::ContourLayout) {
      avatarView.layoutBy(
              x = leftTo { parent.left() + 8.xdip }.widthOf { 32.xdip },
              y = topTo { parent.top() + 18.ydip }.heightOf { 32.ydip }
      )
      // Without a subtitle the title is centered vertically against the avatar
      titleView.layoutBy(
              x = leftTo { avatarView.right() + 8.xdip }.rightTo { amountView.left() - 12.xdip },
              y = topTo { if (showSubtitle) avatarView.top() else avatarView.centerY() - titleView.height() / 2 }
                      .heightOf { (if (showSubtitle) 20 else 24).ydip }
      )
      // With a subtitle, the title top is 18 and its height 20, so the subtitle starts at 46 and
      // ends at 58, inside the 64 dp row.
      subtitleView.layoutBy(
              x = leftTo { titleView.left() }.rightTo { titleView.right() },
              y = topTo { titleView.bottom() + 8.ydip }.heightOf { 12.ydip }
      )

      // The title's right edge is defined as 12 dp left of this bar, so the two never overlap.
      amountView.layoutBy(
              x = rightTo { parent.right() - 8.xdip }.widthOf { 114.xdip },
              y = topTo { titleView.top() }.heightOf { 24.ydip }
      )

      // The avatar spans 18 to 50 dp, so 64 leaves room below it.
      heightOf { 64.ydip }
    }

    setupShimmer()
    addView(root, lParams(width = matchParent, height = matchParent))
  }
}
