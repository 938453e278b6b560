/*
 * Holds phone-entry screen state: typed text is applied by the SetPhoneUpdate reducer, and
 * submission runs SubmitPhoneAction with the current state.
 */
package ru.ralvodex.mozen.auth.phone.input.screen

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.auth.phone.input.routing.AuthPhoneInputFlow
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCase

/**
 * Starts with an empty phone, submit disabled and Async.Initial; navigator and useCase are public
 * so SubmitPhoneAction can reach them.
 */
class AuthPhoneInputViewModel(
    coroutineScope: CoroutineScope,
    resourceReader: ResourceReader,
    val navigator: AuthPhoneInputFlow.Navigator,
    val useCase: AuthPhoneLoginUseCase
) : BaseViewModel<AuthPhoneInputViewModel.State>(
    coroutineScope, resourceReader, State("", false, Async.Initial)
) {

    override fun onBackPressed() {
        navigator.navigateBack()
    }

    /**
     * Each call replaces the phone and recomputes whether submit is enabled.
     */
    fun setPhone(phone: String) = setState(SetPhoneUpdate(phone))

    fun submitPhone() = withState(SubmitPhoneAction(this))

    data class State(
        val phone: String,
        val isSubmitEnabled: Boolean,
        val submitState: Async<Unit>
    )
}
