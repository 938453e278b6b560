/*
 * Runs a three-page onboarding carousel. Init fills the state with the pages, the view reports
 * each page change through newPageSelected, and nextStep either sets goToNextPage so the view
 * advances or, on the last page, records that onboarding was shown and asks the navigator for
 * login. State changes only through BaseViewModel's setState and withState.
 */
package ru.ralvodex.mozen.auth.onboarding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.auth.onboarding.entity.OnboardingPageUM
import ru.ralvodex.mozen.repository.auth.login.LoginRepository
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class AuthOnboardingViewModel constructor(
    coroutineScope: CoroutineScope,
    resourceReader: ResourceReader,
    private val navigator: AuthOnboardingFlow.Navigator,
    private val loginRepository: LoginRepository
) : BaseViewModel<AuthOnboardingViewModel.State>(
        viewModelScope = coroutineScope,
        resourceReader = resourceReader,
        initialState = State(
                isLoginEnabled = false,
                goToNextPage = false,
                pages = emptySet()
        )
) {

    init {
        // setOf keeps insertion order, so the pages show in this order; two equal entries would
        // merge and shrink pages.size, which moves the last index that enables login.
        setState {
            copy(
                    pages = setOf(
                            OnboardingPageUM(
                                    imageRes = R.drawable.bank_1,
                                    text = "Быстро выводите деньги\nна карту или счет любого банка"
                            ),
                            OnboardingPageUM(
                                    imageRes = R.drawable.img_onboarding_where_money,
                                    text = "Скажем, где сейчас\nнаходятся ваши деньги"
                            ),
                            OnboardingPageUM(
                                    imageRes = R.drawable.img_onboarding_fuel,
                                    text = "Подскажем,\nгде топливо дешевле"
                            )
                    )
            )
        }
    }

    override fun onBackPressed() {
        navigator.navigateBack()
    }

    fun newPageSelected(position: Int) {
        // With three pages, only position 2 gives isLoginEnabled true. Clearing goToNextPage stops
        // a handled advance request from firing again.
        setState { copy(isLoginEnabled = position == pages.size - 1, goToNextPage = false) }
    }

    fun nextStep() {
        withState {
            // Login is offered only once the last page is selected; before that, the step only
            // flags the view to move on.
            if (it.isLoginEnabled) {
                // The save runs in its own coroutine, and navigation below does not wait for it to
                // finish.
                viewModelScope.launch {
                    loginRepository.saveFirstEnterShown()
                }
                navigator.handleEvent(AuthOnboardingFlow.Event.LoginRequested.instance)
            } else
                setState { copy(goToNextPage = true) }
        }
    }

    data class State(
            val isLoginEnabled: Boolean,
            val goToNextPage: Boolean,
            val pages: Set<OnboardingPageUM>
    )
}
