/*
 * Shows one park entry as a raised row with a fixed park label, then the park name, then the
 * employment type, stacked top to bottom with Contour. Init anchors each text to the left padding
 * edge below the previous one, and the row's height ends at the type text's bottom.
 */
package ru.ralvodex.mozen.individualentr.entrtype.screen.view

import android.content.Context

import com.squareup.contour.ContourLayout

import ru.ralvodex.mozen.ui.core.style.applyLabelStyle
import ru.ralvodex.mozen.ui.core.style.applyValueStyle
import ru.ralvodex.mozen.ui.core.style.setTertiaryTextColor

import splitties.views.dsl.core.textView

class ParkItemView(
  context: Context
) : ContourLayout(
  context,
  null
) {

  var clickListener: (() -> Unit)? = null

  val parkLabel = textView {
    applyLabelStyle()
    setTertiaryTextColor()
    text = "ПАРК"
  }

  val nameView = textView {
    applyValueStyle()
  }

  val typeView = textView {
    applyValueStyle()
  }

  init {
    // Only horizontal padding is applied; vertical padding is left as is
    setPadding(16.dip, paddingTop, 16.dip, paddingBottom)
    minimumHeight = 48.dip
    elevation = 2f.dip

    parkLabel.layoutBy(
        x = leftTo { parent.left() },
        y = topTo { parent.top() }
    )

    nameView.layoutBy(
        x = leftTo { parent.left() },
        y = topTo { parkLabel.bottom() + 8.ydip }
    )

    typeView.layoutBy(
        x = leftTo { parent.left() },
        y = topTo { nameView.bottom() + 16.ydip }
    )

    contourHeightOf { typeView.bottom() }

    // The listener is read on each tap, so it can be set or replaced after the view is built.
    setOnClickListener { clickListener?.invoke() }
  }

  fun setName(name: CharSequence?) {
    nameView.text = name
  }

  fun setType(type: CharSequence?) {
    // Known codes map to Russian labels, any other non-null code falls back to the park_employee
    // label, and null clears the text.
    val typeText = when (type) {
      null -> null
      "selfemployed" -> "Самозанятый"
      "park_employee" -> "Физическое лицо"
      "individual_entrepreneur" -> "Индивидуальный предприниматель"
      else -> "Физическое лицо"
    }
    typeView.text = typeText
  }
}
