/*
 * Builds a centered, rounded text label that shows a fuel limit. Callers fill it with setLimit and
 * switch it between normal and error colors with setIsError.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.screen.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import splitties.resources.colorSL

class FuelLimitTipView(
  context: Context
) : AppCompatTextView(context) {
  init {
    setBackgroundResource(R.drawable.bg_primary_rounded_16dp)
    applyStyleOption7()
    // Sizes are given in dp and converted to pixels by screen density. At density 2.0, the 12dp
    // side padding becomes 24px, and the 48dp and 96dp minimums become 96px and 192px. Top and
    // bottom padding keep their current values.
    val horizontalPadding = (12 * context.resources.displayMetrics.density).toInt()
    setPadding(horizontalPadding, paddingTop, horizontalPadding, paddingBottom)
    minimumHeight = (48 * context.resources.displayMetrics.density).toInt()
    minimumWidth = (96 * context.resources.displayMetrics.density).toInt()
    gravity = Gravity.CENTER
  }

  fun setLimit(limit: CharSequence) {
    text = limit
  }

  /**
   * Both branches set the text color and the background tint, so each call fully replaces the look
   * left by the previous one.
   */
  fun setIsError(isError: Boolean) {
    if (isError) {
      setTextColor(context.getColor(R.color.colorError))
      // The error tint is a fixed hex color, not a color resource.
      backgroundTintList = ColorStateList.valueOf(Color.parseColor("#FFE4E4"))
    } else {
      setTextColor(context.getColor(R.color.colorPrimary))
      backgroundTintList = context.colorSL(R.color.ui_primary)
    }
  }
}
