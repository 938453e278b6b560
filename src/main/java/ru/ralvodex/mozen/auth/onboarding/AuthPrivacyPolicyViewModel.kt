/*
 * Handles the privacy policy screen's actions. Back press goes to navigator.navigateBack. accept
 * saves the policy-shown flag through LoginRepository and then sends LoginRequested to the
 * navigator. closeApp posts FullyCloseApp on the global event source. Both accept and closeApp
 * launch in viewModelScope and return before that work runs. State holds only a private flag that
 * defaults to false.
 */
package ru.ralvodex.mozen.auth.onboarding

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.repository.auth.login.LoginRepository
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class AuthPrivacyPolicyViewModel(
    coroutineScope: CoroutineScope,
    @ForegroundActivityContext private val ctx: Context,
    resourceReader: ResourceReader,
    private val navigator: AuthPrivacyPolicyFlow.Navigator,
    private val loginRepository: LoginRepository,
    private val globalEventSource: GlobalEventSource
) : BaseViewModel<AuthPrivacyPolicyViewModel.State>(coroutineScope, resourceReader, State()) {

    init {
        setState { copy() }
    }

    data class State(
        private val isLoginEnabled: Boolean = false
    )

    override fun onBackPressed() {
        navigator.navigateBack()
    }

    /**
     * Returns at once; the policy-shown flag is saved in viewModelScope, and only then is sign-in
     * requested, so the start routing sees the policy as shown.
     */
    fun accept() {
        viewModelScope.launch {
            loginRepository.savePrivacyPolicyShown()
            navigator.handleEvent(AuthPrivacyPolicyFlow.Event.LoginRequested.instance)
        }
    }

    /**
     * Unlike accept, this skips the navigator; the close request reaches its handlers only as a
     * global navigation event.
     */
    fun closeApp() {
        viewModelScope.launch {
            globalEventSource.postEvent(
                GlobalNavigationEvent.FullyCloseApp
            )
        }
    }

}
