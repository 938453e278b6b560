/*
 * Draws one label-value row, with the name in the left half and the value in the right half, both
 * 8dp below the row's top. Epoxy builds a model from the @ModelProp setters. The row is as tall as
 * the taller of the two text views.
 */
package ru.ralvodex.mozen.topup.ui.confirmation.view

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import kotlin.math.max
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption12
import splitties.resources.styledColor
import splitties.views.dsl.core.textView

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class TopupInfoRow(context: Context) :
  ContourLayout(context) {

  private val nameView = textView {
    applyStyleOption12()
    gravity = Gravity.START or Gravity.CENTER_VERTICAL
  }

  private val valueView = textView {
    applyStyleOption12()
    gravity = Gravity.END or Gravity.CENTER_VERTICAL
  }

  init {
    // Each half is the parent width divided by two, minus 4dp, which leaves an 8dp gap. For
    // example, a 360dp row gives two 176dp columns.
    nameView.layoutBy(
      x = leftTo { parent.left() }.widthOf { parent.width() / 2 - 4.dip },
      y = topTo { parent.top() + 8.dip }
    )

    valueView.layoutBy(
      x = rightTo { parent.right() }.widthOf { parent.width() / 2 - 4.dip },
      y = topTo { parent.top() + 8.dip }
    )

    // The height is the lower of the two bottom edges, so a wrapped multi-line name or value makes
    // the row taller.
    heightOf { YInt(max(nameView.bottom().value, valueView.bottom().value)) }
  }

  @ModelProp
  fun setNameText(text: CharSequence?) {
    nameView.text = text
  }

  @ModelProp
  fun setValueText(text: CharSequence?) {
    valueView.text = text
  }

  @ModelProp
  fun setIsLightName(IsLightName: Boolean) {
    with(nameView) {
      if (IsLightName)
        setTextColor(context.styledColor(R.attr.colorOnSurfaceVariant))
      else {
        // Both views are made bold, so a non-light row stands out across its whole width, while a
        // light row only recolours its name.
        setTypeface(typeface, Typeface.BOLD)
        valueView.setTypeface(nameView.typeface, Typeface.BOLD)
      }
    }
  }
}
