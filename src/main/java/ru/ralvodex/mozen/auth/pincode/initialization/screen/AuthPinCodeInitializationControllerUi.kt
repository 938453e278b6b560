/*
 * Builds the PIN setup screen, in which the user enters a four-digit code and then repeats it, and
 * keeps the views in step with the view model's state. Key presses on the numeric board go
 * straight to the view model, which owns all entered digits. New states then flow back through the
 * observe block, which updates which views are shown, how many circles are filled, the board's
 * primary action and the error, loading and success animations. The layout stacks the toolbar,
 * titles and circle rows from the top and pins the board to the bottom.
 */
package ru.ralvodex.mozen.auth.pincode.initialization.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import com.github.brarotia.meowflux.connect.observe
import com.github.brarotia.meowflux.connect.diff as onChanged
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.entity.isSuccess
import ru.ralvodex.mozen.ui.core.style.applyTitleTextStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.core.view.NumericBoardView
import ru.ralvodex.mozen.ui.core.view.PinCodeCirclesView
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView

class AuthPinCodeInitializationControllerUi(
  @ForegroundActivityContext ctx: Context,
  val viewModel: AuthPinCodeInitializationViewModel
) : Ui {
  override val ctx = ctx
  val toolbar: MozenToolbar = MozenToolbar(ctx)
  val titleText = ctx.textView().also { tv ->
    tv.applyTitleTextStyle()
    tv.setPrimaryInverseTextColor()
    tv.gravity = Gravity.CENTER
    tv.text = "Установите свой код\nдля входа в приложение"
  }
  val pinCodeCircles = PinCodeCirclesView(ctx).also { v ->
    v.id = View.NO_ID
    // Four circles per row; activeCount is later set from the string length, so entering "12"
    // fills two of the four.
    v.totalCount = 4
  }
  val confirmTitleText = ctx.textView().also { tv ->
    tv.applyTitleTextStyle()
    tv.setPrimaryInverseTextColor()
    tv.gravity = Gravity.CENTER
    tv.text = "Повторите код"
  }
  val confirmPinCodeCircles = PinCodeCirclesView(ctx).also { v ->
    v.id = View.NO_ID
    v.totalCount = 4
  }
  val numericBoard = NumericBoardView(ctx).also { v ->
    v.id = View.NO_ID
    // All three listeners only forward to the view model and keep no local state; the screen
    // changes only when the new state arrives through the observe block.
    v.onDigitClickListener = { viewModel.addPinCodeSymbol(it) }
    v.onBackspaceClickListener = { viewModel.removePinCodeSymbol() }
    v.onActionClickListener = { viewModel.resetPinCode() }
    v.secondaryActionText = "Сброс"
  }

  /**
   * Each view's top is placed relative to the bottom of the view above it, so inserting a view
   * means re-pointing the next one's topTo. The board is anchored to the parent's bottom and does
   * not depend on the others.
   */
  override val root = ContourLayout(ctx).apply {

    toolbar.layoutBy(
      x = matchParentX(),
      y = topTo { YInt(parent.padding().top) }
    )

    titleText.layoutBy(
      x = matchParentX(),
      y = topTo { toolbar.bottom() + 16.dip }
    )

    pinCodeCircles.layoutBy(
      x = centerHorizontallyTo { parent.centerX() },
      y = topTo { titleText.bottom() + 16.dip }
    )

    confirmTitleText.layoutBy(
      x = matchParentX(),
      y = topTo { pinCodeCircles.bottom() + 32.dip }
    )

    confirmPinCodeCircles.layoutBy(
      x = centerHorizontallyTo { parent.centerX() },
      y = topTo { confirmTitleText.bottom() + 16.dip }
    )

    numericBoard.layoutBy(
      x = matchParentX(),
      y = bottomTo { parent.bottom() }
    )
  }

  init {
    // Binds view model state to the views
    viewModel.stateFlow.observe(root) {
      onChanged(
        AuthPinCodeInitializationViewModel.State::pinCodeEnterMode,
        AuthPinCodeInitializationViewModel.State::pinCode,
        AuthPinCodeInitializationViewModel.State::pinCodeConfirmation
      ) { state ->
        val isInitialize = state.pinCodeEnterMode == AuthPinCodeInitializationViewModel.State.PinCodeEnterMode.Initialize
        val isComplete = state.pinCodeEnterMode == AuthPinCodeInitializationViewModel.State.PinCodeEnterMode.Complete
        // The confirmation title and circles are hidden only in Initialize mode, and the reset
        // action is shown only when the mode is neither Initialize nor Complete.
        confirmTitleText.isVisible = !isInitialize
        confirmPinCodeCircles.isVisible = !isInitialize
        numericBoard.setSecondaryActionVisible(!isInitialize && !isComplete)
        // Backspace is offered only while the field being entered has digits
        numericBoard.primaryAction = when {
          !isComplete && isInitialize && state.pinCode.isNotEmpty() ->
            NumericBoardView.PrimaryAction.BACKSPACE
          !isInitialize && state.pinCodeConfirmation.isNotEmpty() ->
            NumericBoardView.PrimaryAction.BACKSPACE
          else ->
            NumericBoardView.PrimaryAction.NONE
        }
      }
      onChanged(
        AuthPinCodeInitializationViewModel.State::pinCode
      ) { state ->
        pinCodeCircles.activeCount = state.pinCode.length
      }
      onChanged(
        AuthPinCodeInitializationViewModel.State::pinCodeConfirmation
      ) { state ->
        confirmPinCodeCircles.activeCount = state.pinCodeConfirmation.length
      }
      onChanged(
        AuthPinCodeInitializationViewModel.State::pinCodeConfirmationError,
        AuthPinCodeInitializationViewModel.State::pinCodeEnterMode
      ) { state ->
        if (state.pinCodeConfirmationError) {
          confirmPinCodeCircles.playErrorAnimation()
          pinCodeCircles.playErrorAnimation()
          PinCodeCirclesView.setAnimationListener(pinCodeCircles) {
            viewModel.resetPinCode()
          }
        }
      }
      onChanged(
        AuthPinCodeInitializationViewModel.State::pinCodeInstallationState
      ) { state ->
        state.pinCodeInstallationState.also { installationState ->
          numericBoard.isEnabled = !installationState.isLoading() && !installationState.isSuccess()
          if (installationState.isLoading()) {
            confirmPinCodeCircles.startIdleAnimation()
            pinCodeCircles.startIdleAnimation()
          }
          if (installationState.isSuccess()) {
            confirmPinCodeCircles.playSuccessAnimation()
            pinCodeCircles.playSuccessAnimation()
          }
        }
      }
    }
  }
}
