/*
 * Builds the screen for setting a new PIN code: a toolbar, a title over a row of four circles, a
 * repeat title over a second row, and a numeric keypad pinned to the bottom. Keypad presses go
 * straight to the view model, and the view only redraws from the state the view model emits.
 * Inside the block passed to observe, each diff section runs only when the state properties it
 * names change. Those sections fill the circles, switch the keypad's primary action, play loading,
 * success and error animations, and show or hide the rows for the current enter mode.
 */
package ru.ralvodex.mozen.settings.auth.pincode.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import com.github.brarotia.meowflux.connect.diff as changedState
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import kotlin.NoWhenBranchMatchedException
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.settings.auth.pincode.screen.SettingsAuthPinCodeViewModel.State
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.entity.isSuccess
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.core.view.NumericBoardView
import ru.ralvodex.mozen.ui.core.view.PinCodeCirclesView
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView

class SettingsAuthPinCodeControllerUi(
  @ForegroundActivityContext ctx: Context,
  val viewModel: SettingsAuthPinCodeViewModel
) : Ui {
  override val ctx: Context = ctx

  val toolbar = MozenToolbar(ctx)

  val title = ctx.textView {
    applyStyleOption7()
    setPrimaryInverseTextColor()
    gravity = Gravity.CENTER
    text = "Новый код доступа"
  }

  val pinCodeCircles = PinCodeCirclesView(ctx).apply {
    totalCount = 4
  }

  val repeatTitle = ctx.textView {
    applyStyleOption7()
    setPrimaryInverseTextColor()
    gravity = Gravity.CENTER
    text = "Повторите код"
  }

  val repeatPinCodeCircles = PinCodeCirclesView(ctx).apply {
    totalCount = 4
  }

  /**
   * Digits and backspace are only forwarded to the view model here. The circle rows change later,
   * when the new state comes back through the observer below.
   */
  val numericBoard = NumericBoardView(ctx).apply {
    onDigitClickListener = { digit ->
      viewModel.addPinCodeSymbol(digit)
    }
    onBackspaceClickListener = {
      viewModel.removePinCodeSymbol()
    }
  }

  /**
   * The views are stacked from the top, each one placed relative to the bottom of the one above
   * it. For example, the title's top is the toolbar's bottom plus 16dp. The keypad is anchored to
   * the parent's bottom on its own, apart from that stack.
   */
  override val root = ContourLayout(ctx).apply {
    toolbar.layoutBy(
      x = matchParentX(),
      y = topTo { YInt(parent.padding().top) }
    )

    title.layoutBy(
      x = matchParentX(),
      y = topTo { toolbar.bottom() + 16.dip }
    )

    pinCodeCircles.layoutBy(
      x = centerHorizontallyTo { parent.centerX() },
      y = topTo { title.bottom() + 16.dip }
    )

    repeatTitle.layoutBy(
      x = matchParentX(),
      y = topTo { pinCodeCircles.bottom() + 32.dip }
    )

    repeatPinCodeCircles.layoutBy(
      x = centerHorizontallyTo { parent.centerX() },
      y = topTo { repeatTitle.bottom() + 16.dip }
    )

    numericBoard.layoutBy(
      x = matchParentX(),
      y = bottomTo { parent.bottom() }
    )
  }

  init {
    viewModel.stateFlow.observe(root) {
      changedState(State::newPinCode) { state ->
        val newPinCode = state.newPinCode
        // A new code of "12" fills two of the four circles.
        pinCodeCircles.activeCount = newPinCode.length
        // isBlank is true for an empty code, so the backspace action is hidden when there is
        // nothing to delete.
        numericBoard.primaryAction = if (newPinCode.isBlank()) NumericBoardView.PrimaryAction.NONE else NumericBoardView.PrimaryAction.BACKSPACE
      }

      changedState(State::newPinCodeConfirmation) { state ->
        repeatPinCodeCircles.activeCount = state.newPinCodeConfirmation.length
      }

      // Only the loading and success states start an animation. Any other state leaves the current
      // animations as they are.
      changedState(State::pinCodeChangeState) { state ->
        val pinCodeChangeState = state.pinCodeChangeState
        if (pinCodeChangeState.isLoading()) {
          pinCodeCircles.startIdleAnimation()
          repeatPinCodeCircles.startIdleAnimation()
        }

        if (pinCodeChangeState.isSuccess()) {
          pinCodeCircles.playSuccessAnimation()
          repeatPinCodeCircles.playSuccessAnimation()
        }
      }

      // Because this section is also keyed on pinCodeEnterMode, a mode change while the error flag
      // is still true replays the error animations. It also registers the listener again.
      changedState(
        State::pinCodeConfirmationError,
        State::pinCodeEnterMode
      ) { state ->
        if (state.pinCodeConfirmationError) {
          pinCodeCircles.playErrorAnimation()
          repeatPinCodeCircles.playErrorAnimation()
          // The listener calls resetNewPinCode, which returns the flow to entering a new code.
          PinCodeCirclesView.setAnimationListener(repeatPinCodeCircles) {
            viewModel.resetNewPinCode()
          }
        }
      }

      changedState(State::pinCodeEnterMode) { state ->
        hideAll()
        // The first enter mode shows only the new code row, the other two also show the confirmation row
        when (state.pinCodeEnterMode.ordinal) {
          0 ->
            showSetMode()
          1,
          2 ->
            showConfirmMode()
          else ->
            throw NoWhenBranchMatchedException()
        }
      }
    }
  }

  /**
   * Only the title and circle rows are hidden, so the toolbar and keypad stay visible in every
   * mode.
   */
  private fun hideAll() {
    title.visibility = View.GONE
    pinCodeCircles.visibility = View.GONE
    repeatTitle.visibility = View.GONE
    repeatPinCodeCircles.visibility = View.GONE
  }

  private fun showSetMode() {
    title.visibility = View.VISIBLE
    pinCodeCircles.visibility = View.VISIBLE
  }

  private fun showConfirmMode() {
    title.visibility = View.VISIBLE
    pinCodeCircles.visibility = View.VISIBLE
    repeatTitle.visibility = View.VISIBLE
    repeatPinCodeCircles.visibility = View.VISIBLE
  }
}
