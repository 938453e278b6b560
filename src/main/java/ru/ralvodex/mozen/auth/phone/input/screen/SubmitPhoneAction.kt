package ru.ralvodex.mozen.auth.phone.input.screen

import ru.ralvodex.mozen.auth.phone.input.routing.AuthPhoneInputFlow

internal class SubmitPhoneAction(private val viewModel: AuthPhoneInputViewModel) :
    suspend (AuthPhoneInputViewModel.State) -> Unit {

    override suspend fun invoke(state: AuthPhoneInputViewModel.State) {
        // The number is only kept here; the confirm screen that follows requests the code for it.
        viewModel.useCase.updatePhoneNumber(state.phone)
        viewModel.navigator.handleEvent(AuthPhoneInputFlow.Event.ConfirmPhoneRequested.CONFIRM_PHONE_REQUESTED)

    }

}
