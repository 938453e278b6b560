/*
 * Builds the blocked-app layout in code. A full-width illustration sits on top, followed by a
 * ResizableInfoView that shows a fixed title and message with its image and primary button hidden.
 * Both are stacked in a dark-blue vertical layout. After building the views, it observes the view
 * model's state on the root view and rewrites the message text from State.message.
 */
package ru.ralvodex.mozen.ui.core.controller.blockapp

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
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
import splitties.views.dsl.core.add
import splitties.views.dsl.core.frameLayout
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.lParams
import splitties.views.dsl.core.matchParent
import splitties.views.dsl.core.verticalLayout
import splitties.views.dsl.core.wrapContent

class BlockAppControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  viewModel: BlockAppViewModel,
  analyticsLogger: AnalyticsLogger
) : Ui {
  val infoView: ResizableInfoView
  override val root: LinearLayout

  init {
    val image = ctx.imageView {
      setImageResource(R.drawable.img_tehnical_works_361)
      // adjustViewBounds with FIT_CENTER lets the wrap_content height follow the image's aspect
      // ratio at full width.
      adjustViewBounds = true
      scaleType = ImageView.ScaleType.FIT_CENTER
    }

    val imageContainer = ctx.frameLayout {
      add(image, lParams(matchParent, wrapContent))
    }

    infoView = ResizableInfoView(ctx).apply {
      setBackgroundResource(R.color.white)
      this.image.isVisible = false
      title.text = "Приложение временно недоступно"
      title.setPrimaryTextColor()
      message.text = "Приложение временно недоступно. Попробуйте позже."
      message.setPrimaryTextColor()
      // Horizontal padding of 32dp on both sides keeps the longer message text away from the
      // screen edges.
      message.setPaddingStart(ctx.dpToPx(32))
      message.setPaddingEnd(ctx.dpToPx(32))
      primaryButton.isVisible = false
    }

    root = ctx.verticalLayout {
      orientation = LinearLayout.VERTICAL
      setBackgroundResource(R.color.ui_dark_blue)
      // The 24dp top margin puts space between the image and the top of the screen, which the
      // controller makes draw under the status bar.
      add(imageContainer, lParams(matchParent, wrapContent) { topMargin = dip(24) })
      // With match_parent height as the last child of the vertical layout, the info panel takes
      // the remaining space below the image.
      add(infoView, lParams(matchParent, matchParent))
    }

    // The update is keyed on State::message, and a null message falls back to the same default
    // text set during construction.
    viewModel.stateFlow.observe(root) {
      diff(BlockAppViewModel.State::message) { state ->
        infoView.message.text = state.message ?: "Приложение временно недоступно. Попробуйте позже."
      }
    }
  }
}
