/*
 * Gives a shimmer layout an opaque base in the primary UI colour with a highlight in the technical
 * UI colour.
 */
package ru.ralvodex.mozen.ui.core.util

import com.facebook.shimmer.Shimmer
import com.facebook.shimmer.ShimmerFrameLayout
import ru.ralvodex.base.ui.core.util.getColor2
import ru.ralvodex.mozen.R

fun ShimmerFrameLayout.setupShimmer() {
  val builder = Shimmer.ColorHighlightBuilder().setBaseAlpha(1f)
  builder.setBaseColor(context.getColor2(R.color.ui_primary))
  builder.setHighlightColor(context.getColor2(R.color.ui_technical))
  setShimmer(builder.build())
}
