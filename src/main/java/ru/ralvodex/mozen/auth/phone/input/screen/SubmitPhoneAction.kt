package ru.ralvodex.mozen.auth.phone.input.screen

import ru.ralvodex.mozen.auth.phone.input.routing.AuthPhoneInputFlow

internal class SubmitPhoneAction(private val viewModel: AuthPhoneInputViewModel) :
    suspend (AuthPhoneInputViewModel.State) -> Unit {

    override suspend fun invoke(state: AuthPhoneInputViewModel.State) {
        // The confirm event is sent only after login returns, so if login throws, no navigation
        // happens.
        viewModel.useCase.login(state.phone)
        viewModel.navigator.handleEvent(AuthPhoneInputFlow.Event.ConfirmPhoneRequested)

    }

}
