/*
 * A card-style error panel for the fuel map, with an icon, a title and message to its right, and a
 * full-width action button below. Assigning `type` fills all four views from one enum entry. A
 * button click is forwarded to `onButtonClick`, which the host sets. Contour places the button
 * below whichever of the message or icon ends lower, and the panel's height ends 8dp under the
 * button.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen.view

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.style.applyStyleOption12
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.style.setSecondaryTextColor
import ru.ralvodex.mozen.ui.core.util.parentWidth
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView

class MapErrorView(context: Context) : ContourLayout(context) {

  companion object {
    const val VERSION = 0
  }

  /**
   * This is read at click time, so it can be assigned or replaced after construction. While it is
   * null, tapping the button does nothing.
   */
  var onButtonClick: (() -> Unit)? = null

  /**
   * Assigning null keeps the icon and texts already shown, because only non-null values update the
   * views.
   */
  var type: Type? = null
    set(value) {
      field = value
      value?.let { type ->
        icon.setImageResource(type.iconRes)
        titleView.setText(type.title)
        messageView.setText(type.message)
        actionButton.setText(type.buttonText)
      }
    }

  val icon = imageView {
    scaleType = ImageView.ScaleType.CENTER_INSIDE
  }

  val titleView = textView {
    applyStyleOption7()
    setPrimaryTextColor()
  }

  val messageView = textView {
    applyStyleOption12()
    setSecondaryTextColor()
  }

  val actionButton = textView {
    gravity = Gravity.CENTER
    applyStyleOption9()
    setAccentTextColor()
    setSelectableBackground()
    setOnClickListener { onButtonClick?.invoke() }
  }

  init {
    setBackgroundResource(R.drawable.bg_alert_dialog)
    // Converts 2dp to pixels; for example, a density of 3 gives an elevation of 6px.
    elevation = context.resources.displayMetrics.density * 2f

    icon.layoutBy(
        x = leftTo { parent.left() + 16.xdip }
            .widthOf { 60.xdip },
        y = topTo { parent.top() + 16.ydip }
    )

    // The title and message share one horizontal span: from 8dp right of the icon to 16dp before
    // the parent's right edge.
    titleView.layoutBy(
        x = leftTo { icon.right() + 8.xdip }
            .rightTo { parent.right() - 16.xdip },
        y = topTo { parent.top() + 16.ydip }
    )

    messageView.layoutBy(
        x = leftTo { icon.right() + 8.xdip }
            .rightTo { parent.right() - 16.xdip },
        y = topTo { titleView.bottom() + 4.ydip }
    )

    actionButton.layoutBy(
        x = parentWidth(),
        y = topTo { YInt(maxOf(messageView.bottom().value, icon.bottom().value)) }
            .heightOf { 56.ydip }
    )

    contourHeightOf { actionButton.bottom() + 8.ydip }
  }

  /**
   * Each entry bundles the drawable and the three strings that the `type` setter copies into the
   * views.
   */
  enum class Type(
      @DrawableRes val iconRes: Int,
      val title: String,
      val message: String,
      val buttonText: String
  ) {

    NoContent(
        iconRes = R.drawable.img_no_content_48_90dp,
        title = "Нет данных по заправкам",
        message = "Проверьте соединение с интернетом и\u00A0попробуйте еще раз.",
        buttonText = "Попробовать еще раз"
    ),
    NoPermission(
        iconRes = R.drawable.img_no_geo_48_90dp,
        title = "Разрешите доступ к\u00A0местоположению",
        message = "Включите доступ к службам геолокации, чтобы заправляться через\u00A0Fuelix.",
        buttonText = "Включить геолокацию"
    )

  }

}
