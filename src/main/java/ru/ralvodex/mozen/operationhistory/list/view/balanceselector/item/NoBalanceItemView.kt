/*
 * Lays out a horizontally centered vertical stack of an icon, a title, a description and a button
 * using Contour constraints. Each view's top is tied to the bottom of the view above it, which
 * fixes the order image, title, description, button. The layout's height follows the button's
 * bottom. Callers fill and toggle the parts through the setters after construction.
 */
package ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyButtonStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.util.setCompoundDrawableResources
import splitties.dimensions.dip
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView

/**
 * Only the Context constructor exists, so this view is built in code rather than inflated from
 * XML.
 */
@SuppressLint("ViewConstructor")
internal class NoBalanceItemView(context: Context) : ContourLayout(context) {
  val imageView = imageView {
    layoutBy(x = centerHorizontallyTo { parent.centerX() }, y = topTo { parent.top() })
  }

  val titleView = textView {
    setTextAppearance(R.style.TextAppearance_AppTheme_Caption3)
    setTextColor(context.getColor(R.color.text_primary_inverse))
    gravity = Gravity.CENTER_HORIZONTAL
    // The title spans the full parent width, so the centered gravity centers its text lines within
    // the whole item.
    layoutBy(
        x = leftTo { parent.left() }.rightTo { parent.right() },
        y = topTo { imageView.bottom() + 4.dip }
    )
  }

  val descriptionView = textView {
    setTextAppearance(R.style.TextAppearance_AppTheme_Caption1)
    setTextColor(context.getColor(R.color.text_secondary))
    gravity = Gravity.CENTER_HORIZONTAL
    layoutBy(
        x = leftTo { parent.left() }.rightTo { parent.right() },
        y = topTo { titleView.bottom() + 4.dip }
    )
  }

  val buttonView = textView {
    applyButtonStyle()
    setPrimaryInverseTextColor()
    compoundDrawablePadding = dip(8)
    layoutBy(
        x = centerHorizontallyTo { parent.centerX() },
        y = topTo { descriptionView.bottom() + 12.dip }
    )
  }

  init {
    // Height ends 8dp below the button
    contourHeightOf { buttonView.bottom() + 8.dip }
  }

  fun setIcon(icon: Int?) {
    // A null icon hides the image view, and a non-null one is shown and loaded.
    imageView.isVisible = icon != null
    if (icon != null) {
      imageView.setImageResource(icon)
    }
  }

  fun setTitle(text: CharSequence?) {
    titleView.text = text
  }

  fun setDescription(text: CharSequence?) {
    descriptionView.text = text
  }

  fun setButtonText(text: CharSequence?) {
    // Only null hides the button; an empty string keeps it visible with no text.
    buttonView.isVisible = text != null
    buttonView.text = text
  }

  fun setButtonIcon(@DrawableRes icon: Int?) {
    buttonView.setCompoundDrawableResources(start = icon)
  }

  fun setClickListener(listener: (() -> Unit)?) {
    // A null listener also clears the background set for the clickable state, so the item stops
    // looking tappable.
    if (listener == null) {
      background = null
      setOnClickListener(null)
    } else {
      setSelectableBackground()
      setOnClickListener { listener() }
    }
  }
}
