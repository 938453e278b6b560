/*
 * Builds the technical-work screen: a vertical layout with an illustration at the top and a
 * ResizableInfoView below it that shows a fixed title, a fixed message and a support button. The
 * button starts hidden. The init block watches the view model's state and shows or hides the
 * button according to isButtonVisible. Tapping the button opens a dialog whose two items call the
 * view model's WhatsApp or Telegram support method.
 */
package ru.ralvodex.mozen.ui.core.controller.technicalwork

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.airbnb.paris.utils.setPaddingEnd
import com.airbnb.paris.utils.setPaddingStart
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.ui.core.style.setPrimaryTextColor
import ru.ralvodex.mozen.ui.core.view.ResizableInfoView
import splitties.dimensions.dip
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.frameLayout
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.linearLayout
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.wrapContent

class TechnicalWorkControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: TechnicalWorkViewModel,
  private val analyticsLogger: AnalyticsLogger
) : Ui {

  private val info = ResizableInfoView(ctx).apply {
    setBackgroundResource(R.color.white)

    // Only the title, message and button of the info view are used on this screen.
    image.visibility = View.GONE
    title.text = "Технические работы"
    title.setPrimaryTextColor()
    message.text = "Прямо сейчас Vellora становится лучше для вас." +
      " В ближайшее время приложение будет снова доступно!"
    message.setPrimaryTextColor()
    message.setPaddingStart(ctx.dpToPx(32))
    message.setPaddingEnd(ctx.dpToPx(32))
    // Stays hidden until the state observer in init sets its visibility.
    primaryButton.visibility = View.GONE
    primaryButton.text = "Написать в техподдержку"
    primaryButton.setOnClickListener {
      // Lets the user pick the support chat to open
      val openers = arrayOf<() -> Unit>(viewModel::openWhatsAppSupport, viewModel::openTelegramSupport)
      AlertDialog.Builder(context)
        .setItems(arrayOf("WhatsApp", "Telegram")) { _, which -> openers[which]() }
        .show()
    }
  }

  override val root = linearLayout {
    orientation = LinearLayout.VERTICAL
    orientation = LinearLayout.VERTICAL
    setBackgroundResource(R.color.ui_dark_blue)
    addView(
      frameLayout {
        addView(
          imageView {
            setImageResource(R.drawable.img_tehnical_works_361)
            // With a wrap-content height, the image keeps its aspect ratio at full width.
            adjustViewBounds = true
            scaleType = ImageView.ScaleType.FIT_CENTER
          },
          lParams(width = matchParent, height = wrapContent)
        )
      },
      lParams(width = matchParent, height = wrapContent) {
        topMargin = dip(24)
      }
    )
    // Match-parent height lets the info view fill the space left below the illustration.
    addView(
      info,
      lParams(width = matchParent, height = matchParent)
    )
  }

  init {
    viewModel.stateFlow.observe(root) {
      // Reacts to isButtonVisible. When it is true, the button is shown and the message gets no
      // bottom padding. When it is false, the button is hidden and the message gets 72dp of bottom
      // padding instead. The left, top and right paddings stay as they were.
      diff(TechnicalWorkViewModel.State::isButtonVisible) { state ->
        info.primaryButton.visibility = if (state.isButtonVisible) View.VISIBLE else View.GONE
        info.message.setPadding(info.message.paddingLeft,
          info.message.paddingTop,
          info.message.paddingRight,
          if (!state.isButtonVisible) ctx.dpToPx(72) else 0)
      }
    }
  }
}
