/*
 * Epoxy row view that shows a label in the left half and a value in the right half, laid out with
 * Contour. Epoxy calls the property setters to bind the texts and the label colour.
 */
package ru.ralvodex.mozen.ui.withdrawal.confirmation.view

import android.content.Context
import android.view.Gravity

import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.contour.ContourLayout

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyBodyStyle

import splitties.resources.styledColor
import splitties.views.dsl.core.textView

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class WithdrawalInfoRow(
  context: Context
): ContourLayout(context, null) {

  /**
   * Start gravity keeps the label flush left within its half.
   */
  private val nameView = textView { applyBodyStyle(); gravity = Gravity.CENTER_VERTICAL or Gravity.START }
  /**
   * End gravity pushes the value against the right edge.
   */
  private val valueView = textView { applyBodyStyle(); gravity = Gravity.CENTER_VERTICAL or Gravity.END }

  init {
    // Each text gets half the parent width minus 4 dip, which leaves an 8 dip gap between them.
    // For example, a 360 px row at 1x density gives each text 176 px.
    nameView.layoutBy(
      x = leftTo { parent.left() }.widthOf { parent.width() / 2 - 4.xdip },
      y = topTo { parent.top() + 8.ydip }
    )
    // Both texts start 8 dip below the top, so their first lines align.
    valueView.layoutBy(
      x = rightTo { parent.right() }.widthOf { parent.width() / 2 - 4.xdip },
      y = topTo { parent.top() + 8.ydip }
    )
    // The row is as tall as the taller of the two texts
    heightOf { maxOf(nameView.bottom(), valueView.bottom()) }
  }

  @ModelProp
  fun setIsLightName(isLightName: Boolean) {
    // Only true changes the colour; false leaves the label's current colour untouched.
    if (isLightName) {
      val color = context.styledColor(R.attr.colorOnSurfaceVariant)
      nameView.setTextColor(color)
    }
  }

  @ModelProp
  fun setNameText(text: CharSequence?) {
    nameView.text = text
  }

  @ModelProp
  fun setValueText(text: CharSequence?) {
    valueView.text = text
  }
}
