package ru.ralvodex.mozen.ui.core.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Written from its callers (BalanceItemShimmer, ParkReferralDescription, BalanceItemView): an
 * outline of the view's bounds with corners of the given radius in px, for clipToOutline.
 */
class RoundCornersOutlineProvider(private val radius: Int) : ViewOutlineProvider() {
  override fun getOutline(view: View, outline: Outline) {
    outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
  }
}
