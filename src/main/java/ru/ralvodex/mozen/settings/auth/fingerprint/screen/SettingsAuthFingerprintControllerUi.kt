/*
 * Builds the PIN entry view for this screen and binds it to the view model in both directions.
 * Digit and backspace taps on the numeric board go to the view model. State changes come back
 * through stateFlow to fill the circles, toggle the backspace action and lock input. Contour
 * stacks a toolbar, title and circles from the top and pins the board to the bottom.
 */
package ru.ralvodex.mozen.settings.auth.fingerprint.screen

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.entity.isSuccess
import ru.ralvodex.mozen.ui.core.style.applyHeadlineTextStyle
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.core.view.NumericBoardView
import ru.ralvodex.mozen.ui.core.view.PinCodeCirclesView
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.view
import splitties.views.dsl.core.wrapCtxIfNeeded

class SettingsAuthFingerprintControllerUi(
        @ForegroundActivityContext override val ctx: Context,
        val viewModel: SettingsAuthFingerprintViewModel
) : Ui {

    private val toolbar: MozenToolbar = MozenToolbar(ctx)

    private val titleView = ctx.view<TextView> {
        applyHeadlineTextStyle()
        setPrimaryInverseTextColor()
        gravity = Gravity.CENTER
        text = "Текущий код доступа"
    }

    private val pinCodeCirclesView = PinCodeCirclesView(ctx).apply {
        id = View.NO_ID
        // Four circles set the visible code length, and activeCount below fills one circle per
        // entered character.
        totalCount = 4
    }

    private val numericBoardView = NumericBoardView(ctx).apply {
        id = View.NO_ID
        // Each tap only forwards to the view model, so the view redraws only after the new pin
        // code comes back in state.
        onDigitClickListener = { viewModel.addPinCodeSymbol(it) }
        onBackspaceClickListener = { viewModel.removePinCodeSymbol() }
    }

    override val root: ContourLayout = ContourLayout(ctx).apply {
        toolbar.layoutBy(
                matchParentX(),
                topTo { parent.top() }
        )
        titleView.layoutBy(
                matchParentX(),
                topTo { toolbar.bottom() + 16.dip }
        )
        pinCodeCirclesView.layoutBy(
                centerHorizontallyTo { parent.centerX() },
                topTo { titleView.bottom() + 16.dip }
        )
        numericBoardView.layoutBy(
                matchParentX(),
                bottomTo { parent.bottom() }
        )
    }

    init {
        // Observation is attached to root, and each diff block reads only the State property it
        // names.
        viewModel.stateFlow.observe(root) {
            diff(SettingsAuthFingerprintViewModel.State::currentPinCode) { state ->
                val pinCode = state.currentPinCode
                // For example, a code of 12 fills two of the four circles and, being non-blank,
                // shows backspace; an empty code shows no primary action.
                pinCodeCirclesView.activeCount = pinCode.length
                numericBoardView.primaryAction = if (pinCode.isNotBlank()) {
                    NumericBoardView.PrimaryAction.BACKSPACE
                } else {
                    NumericBoardView.PrimaryAction.NONE
                }
            }
            diff(SettingsAuthFingerprintViewModel.State::pinCodeCheckState) { state ->
                val checkState = state.pinCodeCheckState
                // Input is locked while the code is being checked or after it was accepted
                numericBoardView.isEnabled = !checkState.isLoading() && !checkState.isSuccess()
                // Initial stops any animation and Loading runs the idle animation while the check
                // runs. Fail plays the error animation but leaves the board enabled, so the code
                // can be entered again.
                when (checkState) {
                    is Async.Initial -> pinCodeCirclesView.cancelAnimations()
                    is Async.Loading<*> -> pinCodeCirclesView.startIdleAnimation()
                    is Async.Success<*> -> pinCodeCirclesView.playSuccessAnimation()
                    is Async.Fail<*> -> pinCodeCirclesView.playErrorAnimation()
                }
            }
        }
    }
}
