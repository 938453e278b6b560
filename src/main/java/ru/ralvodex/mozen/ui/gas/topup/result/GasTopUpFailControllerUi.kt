/*
 * Builds the gas top-up failure screen as a Contour layout: a toolbar, a rounded white panel below
 * it, a title, an image with a message bubble over its lower part, and two actions pinned to the
 * bottom. The toolbar back, the text button and the main button all call viewModel.onBackPressed.
 * In init the view model's state flow is observed with the root view, and the message text is
 * updated from the state's result and fetchContentState. All views are created before root,
 * because root's block lays them out.
 */
package ru.ralvodex.mozen.ui.gas.topup.result

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.brarotia.meowflux.connect.diff as bindSelected
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import ru.ralvodex.mozen.ui.core.util.matchParentWidth
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.core.util.setSelectableBackground
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.isFail
import ru.ralvodex.mozen.ui.core.style.applyStyleOption5
import ru.ralvodex.mozen.ui.core.style.applyStyleOption9
import ru.ralvodex.mozen.ui.core.style.setAccentTextColor
import ru.ralvodex.mozen.ui.core.view.MozenButton
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.core.view.bubbletext.BubbleTextView
import ru.ralvodex.mozen.ui.gas.topup.result.entity.GasTopUpResultUM
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.imageView
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

/**
 * Failure screen for a gas top-up; both buttons finish the flow through the view model, while the
 * toolbar back goes through its onBackPressed instead.
 */
class GasTopUpFailControllerUi(
  @ForegroundActivityContext override val ctx: Context,
  private val viewModel: GasTopUpResultViewModel
) : Ui {

  private val backgroundView: View =
      view(::View) {
        setBackgroundResource(R.drawable.bg_white_primary_rounded_top_16dp)
      }

  val toolbar: MozenToolbar =
      view(::MozenToolbar) {
        // Calls the same view model method as both bottom buttons.
        setOnBackClick { viewModel.onBackPressed() }
      }

  val titleView: TextView =
      textView {
        setText(R.string.gas_top_up_result_fail_title)
        applyStyleOption5()
        gravity = Gravity.CENTER
      }

  val imageView: ImageView =
      imageView {
        setImageResource(R.drawable.img_bank_258_232dp)
        scaleType = ImageView.ScaleType.CENTER_INSIDE
      }

  val messageView: BubbleTextView =
      view(::BubbleTextView)

  private val backButton: TextView =
    textView {
      applyStyleOption9()
      setAccentTextColor()
      gravity = Gravity.CENTER
      setText(R.string.gas_top_up_result_fail_back)
      setSelectableBackground()
      setOnClickListener(ContinueClickListener())
    }

  val submitButton: MozenButton = view(::MozenButton) {
    setText(R.string.gas_top_up_result_fail_submit)
    setOnClickListener(ContinueClickListener())
  }

  override val root: ContourLayout = view(::ContourLayout) {
    toolbar.layoutBy(
      x = matchParentX(),
      y = topTo { YInt(parent.padding().top) }
    )
    // Laid out before the title, image and buttons, so it is drawn beneath them; it stretches from
    // the toolbar's bottom to the parent's bottom.
    backgroundView.layoutBy(
      x = matchParentX(),
      y = topTo { toolbar.bottom() }.bottomTo { parent.bottom() }
    )
    titleView.layoutBy(
      x = matchParentX(),
      y = topTo { backgroundView.top() + 16.ydip }.heightOf { 48.ydip }
    )
    imageView.layoutBy(
      x = matchParentX(),
      y = topTo { titleView.bottom() + 40.ydip }
    )
    // The bubble's top sits 96dip above the image's bottom, so it overlaps the lower part of the
    // image.
    messageView.layoutBy(
      x = matchParentWidth(start = 24),
      y = topTo { imageView.bottom() - 96.ydip }
    )

    // This button's bottom is 16dip above the main button's top with a 56dip height, so it moves
    // with the main button.
    backButton.layoutBy(
      x = matchParentX(),
      y = bottomTo { submitButton.top() - 16.ydip }.heightOf { 56.ydip }
    )
    // The main button sits 24dip above the parent's bottom.
    submitButton.layoutBy(
      x = matchParentX(),
      y = bottomTo { parent.bottom() - 24.ydip }
    )
  }

  init {
    viewModel.stateFlow.observe(root) {
      // Selects only result and fetchContentState from the state for the block below.
      bindSelected(
        GasTopUpResultViewModel.State::result,
        GasTopUpResultViewModel.State::fetchContentState
      ) { state ->
        val fetchContentState = state.fetchContentState
        // Reads the error only when the fetch state is a failure, so the cast to Async.Fail cannot
        // meet another state.
        val fetchContentErrorMessage =
          if (fetchContentState.isFail()) (fetchContentState as Async.Fail<*>).error.message else null

        val resultMessage = (state.result as? GasTopUpResultUM.Fail)?.message
        // A failed result's own message wins over the fetch error; when both are null the bubble
        // keeps its previous text.
        when {
          resultMessage != null -> messageView.text = resultMessage
          fetchContentErrorMessage != null -> messageView.text = fetchContentErrorMessage
        }
      }
    }
  }

  /**
   * Each bottom button gets its own instance, and each instance only calls onBackPressed.
   */
  inner class ContinueClickListener : View.OnClickListener {
    override fun onClick(v: View) {
      viewModel.onBackPressed()
    }
  }
}
