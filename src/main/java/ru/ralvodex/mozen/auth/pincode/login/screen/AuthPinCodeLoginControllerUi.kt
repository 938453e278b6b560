/*
 * Builds the PIN-code login screen's view tree with Contour and connects it both ways to the view
 * model. Keypad taps are forwarded to the view model's add, remove, fingerprint and logout calls.
 * The view model's stateFlow is observed on root, and each diff block updates only the views tied
 * to the fields it watches.
 */
package ru.ralvodex.mozen.auth.pincode.login.screen

import android.content.Context
import android.view.Gravity
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.squareup.contour.ContourLayout
import com.squareup.contour.YInt
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.style.applyStyleOption12
import ru.ralvodex.mozen.ui.core.style.applyStyleOption7
import ru.ralvodex.mozen.ui.core.style.setPrimaryInverseTextColor
import ru.ralvodex.mozen.ui.core.view.MozenToolbar
import ru.ralvodex.mozen.ui.core.view.NumericBoardView
import ru.ralvodex.mozen.ui.core.view.PinCodeCirclesView
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.view

class AuthPinCodeLoginControllerUi(
    @ForegroundActivityContext ctx: Context,
    private val viewModel: AuthPinCodeLoginViewModel
) : Ui {

    /**
     * Overrides Ui's ctx so the splitties builders below use it; it must stay declared before the
     * view properties because initializers run in declaration order.
     */
    override val ctx: Context = ctx

    private val toolbar = view(::MozenToolbar)

    private val titleView = textView {
        applyStyleOption7()
        setPrimaryInverseTextColor()
        gravity = Gravity.CENTER
        text = "Введите пин-код"
    }

    private val pinCodeCirclesView = view(::PinCodeCirclesView) {
        // Four circles are drawn, and activeCount is later set from the typed PIN length.
        totalCount = 4
    }

    private val messageView = textView {
        applyStyleOption12()
        setPrimaryInverseTextColor()
        gravity = Gravity.CENTER
        // Two reserved lines keep this area the same height whether an error message is shown or
        // cleared.
        minLines = 2
    }

    private val numericBoardView = view(::NumericBoardView) {
        onDigitClickListener = { digit ->
            viewModel.addPinCodeSymbol(digit)
        }

        onBackspaceClickListener = {
            viewModel.removePinCodeSymbol()
        }

        onFingerprintClickListener = {
            viewModel.showFingerprint()
        }

        onActionClickListener = {
            viewModel.logout()
        }
        setSecondaryActionVisible(true)
        secondaryActionText = "Выход"
    }

    /**
     * Built after every child property because layoutBy refers to each of them.
     */
    override val root: ContourLayout = view(::ContourLayout) {
        toolbar.layoutBy(
            matchParentX(),
            topTo { YInt(parent.padding().top) }
        )

        titleView.layoutBy(
            matchParentX(),
            topTo { toolbar.bottom() + 16.dip }
        )

        pinCodeCirclesView.layoutBy(
            centerHorizontallyTo { parent.centerX() },
            topTo { titleView.bottom() + 16.dip }
        )

        messageView.layoutBy(
            matchParentX(16.dip, 16.dip),
            topTo { pinCodeCirclesView.bottom() + 16.dip }
        )

        // Anchored to the bottom on its own, while the other views stack downward from the
        // toolbar.
        numericBoardView.layoutBy(
            matchParentX(),
            bottomTo { parent.bottom() }
        )
    }

    init {
        // Called once at construction, before state observation begins.
        viewModel.fetchFingerprintState()

        viewModel.stateFlow.observe(root) {
            diff(AuthPinCodeLoginViewModel.State::pinCode) { state ->
                pinCodeCirclesView.activeCount = state.pinCode.length
            }

            // Backspace while a pin is being typed, otherwise fingerprint if a saved pin exists
            diff(
                AuthPinCodeLoginViewModel.State::encryptedPinCode,
                AuthPinCodeLoginViewModel.State::pinCode
            ) { state ->
                numericBoardView.primaryAction = when {
                    // With pinCode "12", this shows BACKSPACE even when a saved PIN exists; with
                    // an empty pin and a non-null encryptedPinCode, it shows FINGERPRINT.
                    state.pinCode.isNotBlank() -> NumericBoardView.PrimaryAction.BACKSPACE
                    state.encryptedPinCode != null -> NumericBoardView.PrimaryAction.FINGERPRINT
                    else -> NumericBoardView.PrimaryAction.NONE
                }
            }

            diff(AuthPinCodeLoginViewModel.State::loginState) { state ->
                val loginAsync = state.loginState
                // Cleared on every loginState change so an old error does not stay on screen; only
                // the Fail branch sets new text.
                messageView.text = ""
                // The keypad is disabled while loading and stays disabled after success, and it
                // becomes usable again on failure or any other state.
                numericBoardView.isEnabled = !(loginAsync.isLoading() || loginAsync is Async.Success<*>)
                when (loginAsync) {
                    is Async.Loading<*> -> {
                        pinCodeCirclesView.startIdleAnimation()
                    }
                    is Async.Fail<*> -> {
                        pinCodeCirclesView.playErrorAnimation()
                        messageView.text = loginAsync.error.message
                    }
                    is Async.Success<*> -> {
                        pinCodeCirclesView.playSuccessAnimation()
                    }
                    else -> pinCodeCirclesView.cancelAnimations()
                }
            }
        }
    }
}
