/*
 * TextView helpers that swap compound drawables from resource ids while keeping the ones not asked
 * for, and that tint the left or right drawable.
 */
@file:JvmName("TextViewExtensionsKt")

package ru.ralvodex.mozen.ui.core.util

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import ru.ralvodex.base.ui.core.util.getColor2

/**
 * Removes the start compound drawable and re-applies the remaining ones
 * with their intrinsic bounds
 * */
fun TextView.resetCompoundDrawableBounds() {
  val (_, top, end, bottom) = compoundDrawables
  setCompoundDrawablesWithIntrinsicBounds(null, top, end, bottom)
}

/**
 * Null and 0 both mean no resource, so null is returned instead of loading a drawable.
 */
private fun TextView.getDrawableOrNull(@DrawableRes drawableRes: Int?): Drawable? {
  return drawableRes?.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }
}

fun TextView.setCompoundDrawableResources(
  @DrawableRes start: Int? = null,
  @DrawableRes top: Int? = null,
  @DrawableRes end: Int? = null
) {
  // compoundDrawables is ordered left, top, right, bottom; any argument that is null or 0 keeps
  // the previous drawable, and bottom is always kept.
  val (startPrev, topPrev, endPrev, bottomPrev) = this.compoundDrawables
  val startD = getDrawableOrNull(start) ?: startPrev
  val topD = getDrawableOrNull(top) ?: topPrev
  val endD = getDrawableOrNull(end) ?: endPrev

  this.setCompoundDrawablesWithIntrinsicBounds(
    /* start = */ startD,
    /* top = */ topD,
    /* end = */ endD,
    /* bottom = */ bottomPrev
  )
}

fun TextView.setLeftDrawableTint(@ColorRes colorRes: Int?) {
  // Index 0 is the left drawable; without one nothing happens, and a null colour clears the colour
  // filter instead of tinting.
  compoundDrawables[0]?.apply {
    val color = colorRes?.let { resource -> context.getColor2(resource) }
    if (color != null) {
      setTint(color)
    } else {
      clearColorFilter()
    }
  }
}

fun TextView.setRightDrawableTint(@ColorRes colorRes: Int?) {
  // Index 2 is the right drawable, handled the same way as the left one.
  compoundDrawables[2]?.apply {
    val color = colorRes?.let { resource -> context.getColor2(resource) }
    if (color != null) {
      setTint(color)
    } else {
      clearColorFilter()
    }
  }
}
