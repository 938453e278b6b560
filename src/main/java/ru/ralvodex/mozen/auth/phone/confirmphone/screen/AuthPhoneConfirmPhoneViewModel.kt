/*
 * Drives a phone-confirmation screen. The number shown comes from the login use case's phone flow,
 * and submitting runs login with that number. Success sends a success event to the navigator. A
 * Forbidden auth error sets errorContentAvailable, which then blocks back navigation.
 */
package ru.ralvodex.mozen.auth.phone.confirmphone.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.auth.phone.confirmphone.routing.AuthPhoneConfirmPhoneFlow
import ru.ralvodex.mozen.domain.entity.error.NetworkError
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.clearValue
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCase

class AuthPhoneConfirmPhoneViewModel(
    coroutineScope: CoroutineScope,
    resourceReader: ResourceReader,
    private val navigator: AuthPhoneConfirmPhoneFlow.Navigator,
    private val useCase: AuthPhoneLoginUseCase
) : BaseViewModel<AuthPhoneConfirmPhoneViewModel.State>(
    viewModelScope = coroutineScope,
    resourceReader = resourceReader,
    initialState = State(
        phoneNumber = "",
        submitState = Async.Initial,
        errorContentAvailable = false
    )
) {

    init {
        // Keeps the shown phone number in sync with the login use case.
        useCase.phoneNumber.distinctUntilChanged().setOnEach {
            // Because of distinctUntilChanged, repeated equal numbers from the flow produce no new
            // state copy.
            copy(phoneNumber = it)
        }
    }

    fun confirmPhone() {
        // The lambda reads the phone number from the state it is handed, so login uses whatever
        // number the flow last put into state.
        executor(State::submitState) { state -> useCase.login(state.phoneNumber) }
            .onSuccess { navigator.handleEvent(AuthPhoneConfirmPhoneFlow.Event.Success.SUCCESS) }
            .onFailure { error, _ ->
                if (error is NetworkError.ServerError.AuthError.Forbidden) {
                    // Only Forbidden sets the flag. Other failures leave it unchanged, so back
                    // navigation stays available.
                    setState { copy(errorContentAvailable = true) }
                }
            }
            .execute { copy(submitState = it.clearValue()) }
    }

    // Back navigation is suppressed while the error content is shown.
    override fun onBackPressed() {
        withState { state ->
            if (!state.errorContentAvailable) {
                // Reached only while errorContentAvailable is false.
                navigator.navigateBack()
            }
        }
    }

    data class State(
        val phoneNumber: String,
        val submitState: Async<*>,
        val errorContentAvailable: Boolean
    )
}
