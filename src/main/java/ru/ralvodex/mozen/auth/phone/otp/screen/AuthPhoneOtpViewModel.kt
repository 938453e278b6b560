/*
 * Drives the phone one-time-code screen: it shows a resend countdown, builds a prompt that names
 * the delivery channel, sends the code once four characters are typed and handles resend. All
 * screen data lives in one State that BaseViewModel holds, and each change goes through setState
 * copies. A countdown starts on creation and again after each successful resend. Forbidden errors
 * from either call set errorContentAvailable, which then blocks back navigation.
 */
package ru.ralvodex.mozen.auth.phone.otp.screen

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.auth.phone.otp.routing.AuthPhoneOtpFlow
import ru.ralvodex.mozen.domain.entity.enter.OtpTransport
import ru.ralvodex.mozen.domain.entity.error.NetworkError
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCase

class AuthPhoneOtpViewModel(
    resourceReader: ResourceReader,
    private val coroutineScope: CoroutineScope,
    private val navigator: AuthPhoneOtpFlow.Navigator,
    val useCase: AuthPhoneLoginUseCase
) : BaseViewModel<AuthPhoneOtpViewModel.State>(
    coroutineScope,
    resourceReader,
    State(
        otpRetryCoolDown = 59,
        description = "",
        errorContentAvailable = false,
        confirmOtpState = Async.Initial,
        resendOtpState = Async.Initial,
        isInvalidOtp = true
    )
) {

    /**
     * Holds the running countdown so a restart can cancel the earlier one and two loops never tick
     * the same counter.
     */
    private var coolDownJob: Job? = null

    private fun startCoolDown() {
        // Counts the resend cool-down down once per second
        coroutineScope.launch {
            // Resets the counter on each start, so a resend restarts from 59.
            setState { copy(otpRetryCoolDown = 59) }
            // Cleared inside the state reducer once it sees a value below zero, so the counter
            // runs 59 down to 0 and then into negatives before the loop stops.
            var canRecordCoolDown = true
            while (canRecordCoolDown) {
                delay(1_000)
                setState {
                    if (otpRetryCoolDown < 0) {
                        canRecordCoolDown = false
                    }
                    // The step from 1 to 0 also clears the description.
                    if (otpRetryCoolDown == 1) {
                        copy(
                            otpRetryCoolDown = otpRetryCoolDown - 1,
                            description = ""
                        )
                    } else {
                        copy(otpRetryCoolDown = otpRetryCoolDown - 1)
                    }
                }
            }
        }.also {
            // The new job is already running here; only the earlier one is cancelled.
            coolDownJob?.cancel()
            coolDownJob = it
        }
    }

    init {
        startCoolDown()

        // The prompt is rebuilt whenever the phone number or the non-null transport changes; a
        // null transport leaves the description unchanged.
        combine(
            useCase.phoneNumber,
            useCase.otpTransport.filterNotNull(),
            ::Pair
        ).setOnEach { (phone, transport) ->
            copy(
                description = if (transport == OtpTransport.CALL) {
                    resourceReader.getText(R.string.otp_description)
                } else {
                    // Formats the digits with a fixed +7 prefix, so "9991234567" becomes "+7 999
                    // 123 45 67", then bolds the whole number.
                    val maskedNumber = SpannableString.valueOf(
                        Mask("{+7} [000] [000] [00] [00]").apply(CaretString(phone, 0), true).formattedText.string
                    )
                    maskedNumber.setSpan(
                        StyleSpan(Typeface.BOLD),
                        0,
                        maskedNumber.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    SpannableStringBuilder().apply {
                        append("Введите код из смс, отправленного на номер")
                        append(' ')
                        append(maskedNumber)
                    }
                }
            )
        }
    }

    /**
     * Any length other than 4 is ignored, so a fifth character sends nothing.
     */
    fun onOtpChanged(otp: String) {
        // The field reports every keystroke; only a complete code is sent.
        if (otp.length != 4) return
        executor(State::confirmOtpState) {
                // Clears the invalid-code flag before the request, so a new attempt hides the
                // previous error.
                setState {
                    copy(isInvalidOtp = false)
                }
                useCase.confirmLogin(otp)
            }.onFailure { error, _ ->
                when (error) {
                    is NetworkError.ServerError.AuthError.Forbidden -> {
                        // Forbidden shows the error content; nothing in this class clears it
                        // again.
                        setState {
                            copy(errorContentAvailable = true)
                        }
                    }
                    is NetworkError.ServerError.AuthError.InvalidOtpCode -> {
                        // A wrong code raises the flag again; all other errors only change
                        // confirmOtpState.
                        setState {
                            copy(isInvalidOtp = true)
                        }
                    }
                    else -> Unit
                }
            }.onSuccess {
                // Leaves the screen only after the server accepts the code.
                navigator.handleEvent(AuthPhoneOtpFlow.Event.Success.successEvent)
            }.execute { copy(confirmOtpState = it) }
    }

    fun resendOtp() {
        executor(State::resendOtpState) {
                useCase.resendOtp()
            }.onFailure { error, _ ->
                when (error) {
                    is NetworkError.ServerError.AuthError.Forbidden -> {
                        setState {
                            copy(errorContentAvailable = true)
                        }
                    }
                    else -> Unit
                }
            }.onSuccess {
                // The countdown restarts only after a successful resend; a failed one leaves the
                // current count as it is.
                startCoolDown()
            }.execute { copy(resendOtpState = it) }
    }

    override fun onBackPressed() {
        withState {
            // While error content is showing, back presses are swallowed.
            if (!it.errorContentAvailable) {
                navigator.navigateBack()
            }
        }
    }

    /**
     * isInvalidOtp starts as true and otpRetryCoolDown starts at 59, matching the first countdown.
     */
    data class State(
        val otpRetryCoolDown: Int,
        val description: CharSequence,
        val errorContentAvailable: Boolean,
        val confirmOtpState: Async<Unit>,
        val resendOtpState: Async<Unit>,
        val isInvalidOtp: Boolean,
    )
}
