package ru.ralvodex.mozen.home.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfigImpl
import ru.ralvodex.mozen.domain.entity.push.SubscriptionAds
import ru.ralvodex.mozen.home.routing.HomeFlow
import ru.ralvodex.mozen.home.routing.HomeFlowNavigator
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.repository.auth.fullscreennotification.FullscreenNotificationRepository
import ru.ralvodex.mozen.repository.balance.CombinedBalanceRepository
import ru.ralvodex.mozen.repository.profile.ProfileRepository
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.clearValue
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import ru.ralvodex.mozen.usecase.hometabs.HomeTabsUseCase
import ru.ralvodex.mozen.usecase.hometabs.entity.HomeTab

internal class HomeViewModel(
    coroutineScope: CoroutineScope,
    resourceReader: ResourceReader,
    val navigator: HomeFlow.Navigator,
    val homeTabsUseCase: HomeTabsUseCase,
    val combinedShortBalanceRepository: CombinedBalanceRepository.Short,
    val fullscreenNotificationRepository: FullscreenNotificationRepository,
    val profileRepository: ProfileRepository,
    val urlOpener: UrlOpener,
    val remoteConfig: RemoteConfig,
) : BaseViewModel<HomeViewModel.State>(
    viewModelScope = coroutineScope,
    resourceReader = resourceReader,
    initialState = State(
        currentTab = HomeTab.Main,
        isSubscriptionAdsEnabled = false,
        shouldShowSubscriptionAdsDialog = false,
        subscriptionAds = null,
        fetchState = Async.Initial,
        saveState = Async.Initial,
        fullscreenNotificationState = Async.Initial
    ),
) {

    val scope = (navigator as HomeFlowNavigator).coroutineScope
    val navigatorTag = (navigator as HomeFlowNavigator).name

    data class State(
        val currentTab: HomeTab,
        val isSubscriptionAdsEnabled: Boolean,
        val subscriptionAds: SubscriptionAds?,
        val shouldShowSubscriptionAdsDialog: Boolean,
        val fetchState: Async<*>,
        val saveState: Async<*>,
        val fullscreenNotificationState: Async<*>,
    )

    override fun onBackPressed() {
        /**
         * Back always navigates back, whereas the init block below sets up tab tracking and starts
         * the preload.
         */
        navigator.navigateBack()
    }

    init {
        homeTabsUseCase.currentTab.setOnEach {
            copy(currentTab = it)
        }
        preloadContent()
    }

    private fun preloadContent() {
        executor(State::fetchState) {
            combinedShortBalanceRepository.refreshBalance(refresh = false)
        }
            .execute {
                // The reducer is synchronous, so the repository calls are made blocking here
                runBlocking {
                    // Read the ads flag from the remote config
                    val isAdsEnabled = (remoteConfig as RemoteConfigImpl).parseConfigPersistence.config?.getBoolean("isAdsEnabled")
                    // Any value other than true counts as disabled: a missing config, a missing
                    // key or false. In that case only fetchState is updated, and the ads fields
                    // keep their current values.
                    if (isAdsEnabled != true) {
                        copy(
                            fetchState = it
                        )
                    } else {
                        // By default agree to send ads is disabled, update it from the back end
                        var result = profileRepository.getSubscriptionAdsInfo()
                        // A failed request is treated the same as having no ads info. The user is
                        // then taken as not subscribed, and adsUpdatedAt counts as null.
                        val subscriptionAds = when (result) {
                            is Either.Right -> result.value
                            is Either.Left -> null
                        }
                        val adsSubscribe = subscriptionAds?.adsSubscribe ?: false
                        // Set subscription ad timestamp in case it wasn't set in the previous sessions
                        if (!profileRepository.isSubscriptionAdvertTimeoutSaved()) {
                            // The timestamp has to be stored before isSubscriptionAdvertTimeout is
                            // read. Otherwise the first session would check the timeout against a
                            // timestamp that was never set.
                            profileRepository.setSubscriptionAdvertTimestamp()
                        }
                        // 2. Read if the timeout has passed since getting the first advertisement
                        val isAdvertTimeout = profileRepository.isSubscriptionAdvertTimeout()
                        // 3. If the timeout has passed and the user has not yet given consent to receive ads & there is no adsUpdatedAt option, the ad will be displayed
                        //  the correct display of the advertisement is evaluated here
                        val isShowDialog =
                            !adsSubscribe && isAdvertTimeout && (subscriptionAds?.adsUpdatedAt == null)
                        // isSubscriptionAdsEnabled is seeded from the server value. This lets the
                        // dialog start from the user's current choice before agree or disagree
                        // changes it.
                        copy(
                            fetchState = it,
                            isSubscriptionAdsEnabled = adsSubscribe,
                            shouldShowSubscriptionAdsDialog = isShowDialog,
                            subscriptionAds = subscriptionAds
                        )
                    }
                }
            }
    }

    /**
     * Written from its caller, the bottom bar's listener: the tapped item becomes the current tab,
     * which the UI observes to switch the child flow.
     */
    fun onTabSelected(itemId: Int) {
        homeTabsUseCase.currentTab.value = when (itemId) {
            R.id.main_menu_history -> HomeTab.OperationHistory
            R.id.main_menu_notification -> HomeTab.Notification
            R.id.main_menu_support -> HomeTab.Support
            R.id.main_menu_profile -> HomeTab.Profile
            else -> HomeTab.Main
        }
    }

    // Subscription Ads and Consent logic

    fun agreeToSubscriptionAds() {
        setState {
            copy(
                isSubscriptionAdsEnabled = true,
            )
        }
    }

    fun disagreeToSubscriptionAds() {
        setState {
            copy(
                isSubscriptionAdsEnabled = false,
            )
        }
    }

    // 1. Update push subscription preferences on the server
    fun saveSubscriptionAdsPreferences() {
        // Sends whatever isSubscriptionAdsEnabled holds when the call starts.
        // agreeToSubscriptionAds or disagreeToSubscriptionAds must run before this to send the
        // user's choice.
        executor(State::saveState) { state ->
            profileRepository.updateSubscriptionAdsStatus(state.isSubscriptionAdsEnabled)
        }
            .execute {
                copy(
                    saveState = it
                )
            }
    }

    fun dismissSubscriptionAdsDialog() {
        // Writes a new timestamp, which restarts the timeout that the dialog check in
        // preloadContent reads on a later load.
        executor(State::saveState) {
            profileRepository.setSubscriptionAdvertTimestamp()
        }
            .execute {
                // The dialog flag is cleared inside the result reducer, so it is cleared whatever
                // the result of saving the timestamp.
                copy(
                    saveState = it,
                    shouldShowSubscriptionAdsDialog = false,
                )
            }
    }

    // Fullscreen notification
    fun requestFullscreenNotification() {
        executor(State::fullscreenNotificationState) {
            fullscreenNotificationRepository.getFullscreenNotification()
        }
            .onSuccess { notification ->
                notification.takeIf {
                    // The notification is dropped only when title, text and imageUrl are all null
                    // or blank. Any one non-blank field is enough to show it.
                    !(it.title.isNullOrBlank() && it.text.isNullOrBlank() && it.image.isNullOrBlank())
                }
                    ?.let { navigator.handleEvent(HomeFlow.Event.ShowFullScreenNotification(notification)) }
            }
            .execute {
                // clearValue keeps the notification out of the stored state once the event has
                // been sent. Only the request status stays in fullscreenNotificationState.
                copy(
                    fullscreenNotificationState = it.clearValue()
                )
            }
    }
}
