/*
 * Builds one onboarding page as a FrameLayout. A centre-cropped image fills the whole frame, and a
 * centred caption sits over its top edge. Callers fill the page through setImage and setText, and
 * both child views are also public.
 */
package ru.ralvodex.mozen.auth.onboarding.view

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import splitties.dimensions.dip
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.wrapContent

class OnboardingItemView(context: Context) : FrameLayout(context, null, 0) {

  val imageView: ImageView = imageView {
    scaleType = ImageView.ScaleType.CENTER_CROP
  }

  val textView: TextView = textView {
    applyStyleOption5()
    setPrimaryInverseTextColor()
    gravity = Gravity.CENTER
  }

  init {
    // The caption spans the full width between 24dp side margins and sits 42dp below the top. The
    // TextView's own Gravity.CENTER centres its lines within that width.
    addView(textView, lParams(matchParent, wrapContent) {
      gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
      topMargin = dip(42)
      leftMargin = dip(24)
      rightMargin = dip(24)
    })

    // Added at index 0, so the full-size image draws beneath the text in the FrameLayout and leaves
    // the text visible.
    addView(imageView, 0, lParams(matchParent, matchParent))
  }

  fun setImage(@DrawableRes image: Int?) {
    // A null resource is replaced by 0, which leaves the ImageView without a drawable.
    imageView.setImageResource(image ?: 0)
  }

  fun setText(text: CharSequence?) {
    textView.text = text
  }
}
