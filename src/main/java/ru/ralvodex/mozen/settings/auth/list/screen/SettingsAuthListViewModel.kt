/*
 * Backs the account-settings screen by keeping one State with the profile name and phone, a
 * deletion countdown, fingerprint and ads-subscription flags, and three Async request markers. On
 * start it reads the first profile emission to fill the countdown. fetchContent refetches the
 * profile through the executor helper, then merges remote-config, ads-status and fingerprint
 * checks into the state. onAction routes each screen action to the navigator, the global logout
 * event, a confirmation dialog or a local state change.
 */
package ru.ralvodex.mozen.settings.auth.list.screen

import android.content.Context
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.runBlocking
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.repository.auth.fingerprint.FingerprintRepository
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.repository.globalevent.source.GlobalNavigationEvent
import ru.ralvodex.mozen.repository.profile.ProfileRepository
import ru.ralvodex.mozen.settings.auth.list.routing.SettingsAuthListFlow
import ru.ralvodex.mozen.ui.core.dialog.NativeDialog
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel
import timber.log.Timber

class SettingsAuthListViewModel(
    coroutineScope: CoroutineScope,
    @ForegroundActivityContext private val ctx: Context,
    resourceReader: ResourceReader,
    private val navigator: SettingsAuthListFlow.Navigator,
    private val fingerprintRepository: FingerprintRepository,
    private val profileRepository: ProfileRepository,
    private val remoteConfig: RemoteConfig,
    private val globalEventSource: GlobalEventSource
) : BaseViewModel<SettingsAuthListViewModel.State>(
    viewModelScope = coroutineScope,
    resourceReader = resourceReader,
    initialState = State(
        name = null,
        phoneNumber = null,
        profileValidUntil = null,
        isSubscriptionAdsEnabled = false,
        isFingerprintAvailable = false,
        isFingerprintEnabled = false,
        profileToDeleted = false,
        fetchState = Async.Initial,
        saveState = Async.Initial,
        deleteProfileState = Async.Initial
    )
) {
    override fun onBackPressed() {
        navigator.navigateBack()
    }

    /**
     * profileValidUntil holds the deletion countdown in days as text, and profileToDeleted marks a
     * pending deletion; the three Async fields track fetch, save and delete requests separately.
     */
    data class State(
        val name: String?,
        val phoneNumber: String?,
        val profileValidUntil: String?,
        val isFingerprintAvailable: Boolean,
        val isFingerprintEnabled: Boolean,
        val isSubscriptionAdsEnabled: Boolean,
        val profileToDeleted: Boolean,
        val saveState: Async<Unit>,
        val fetchState: Async<Unit>,
        val deleteProfileState: Async<Unit>
    )

    init {
        /**
         * Only the first profile emission is used, so later profile changes do not update the
         * countdown here; deleteProfile sets those fields itself after a request.
         */
        profileRepository.observeProfile().take(1).setOnEach {
            // Days from today to validTo, negative once that date has passed, and null when the
            // profile has no validTo.
            val daysBeforeRestorePin = it.validTo?.let { validTo ->
                ChronoUnit.DAYS.between(LocalDate.now(), validTo).toInt()
            }
            // A passed date shows as zero days: validTo ten days ahead gives 10, while three days
            // ago gives -3 and is shown as 0.
            val daysUntilDelete = if (daysBeforeRestorePin != null && daysBeforeRestorePin < 0) {
                0
            } else {
                daysBeforeRestorePin
            }

            // profileToDeleted depends only on whether validTo is set, not on how many days
            // remain.
            copy(name = it.name, phoneNumber = it.phoneNumber, profileValidUntil = daysUntilDelete.toString(), profileToDeleted = it.validTo != null)
        }
    }

    /**
     * The enum name is lowercased and sent to the repository, so DELETE sends "delete" and RESTORE
     * sends "restore". On success content is refetched and the countdown is set locally: DELETE
     * shows "30" days and marks the deletion pending, while RESTORE clears both. A failure is only
     * logged, and the execute reducer copies the request's Async into deleteProfileState.
     */
    fun deleteProfile(profileDeleteAction: ProfileDeleteAction) {
        executor(State::deleteProfileState) {
            profileRepository.deleteProfile(profileDeleteAction.name.lowercase(Locale.getDefault()))
        }.onSuccess {
            fetchContent(reset = true)
            setState {
                copy(
                    profileValidUntil = if (profileDeleteAction == ProfileDeleteAction.DELETE) "30" else null,
                    profileToDeleted = profileDeleteAction == ProfileDeleteAction.DELETE
                )
            }
        }.onFailure { throwable, _ ->
            Timber.d("Profile not ${profileDeleteAction.name}, $throwable")
        }.execute { this.copy(deleteProfileState = it) }
    }

    /**
     * Takes the current state and only asks for confirmation; the positive button calls the
     * ProfileDeleteAction overload. A pending deletion offers a restore, otherwise a delete
     * warning is shown, and the negative button just dismisses.
     */
    fun deleteProfile(state: State) {
        if (state.profileToDeleted) {
            NativeDialog(ctx).apply {
                setTitleText("Восстановить аккаунт?")
                positiveColored = true
                setPositiveButton("Да") { _, _ -> deleteProfile(ProfileDeleteAction.RESTORE) }
                setNegativeButton("Отмена") { dialog, _ -> dialog.dismiss() }
                setMessage("Удаление аккаунта будет отменено")
            }.showColored()
        } else {
            NativeDialog(ctx).apply {
                setTitleText("Вы уверены, что хотите удалить свой аккаунт?")
                negativeColored = true
                setPositiveButton("Удалить") { _, _ -> deleteProfile(ProfileDeleteAction.DELETE) }
                setNegativeButton("Отмена") { dialog, _ -> dialog.dismiss() }
                setMessage("Моментальные выплаты станут для вас недоступны")
            }.showColored()
        }
    }

    private val screenResourceReader = resourceReader

    /**
     * Builds the post-fetch state from the given snapshot, replacing fetchState with the request's
     * Async.
     */
    private suspend fun loadScreenState(state: State, fetchState: Async<Unit>): State {
        // isAdsEnabled is compared with true, so a null value behaves like disabled.
        val isSubscriptionAdsEnabled =
            if (remoteConfig.isAdsEnabled == true) {

                // A failed ads-status request counts as not subscribed instead of failing the
                // whole load.
                val adsStatus =
                    when (val result = profileRepository.getSubscriptionAdsStatus()) {
                        is Either.Right -> result.value
                        is Either.Left -> false
                    }

                adsStatus
            } else {
                // ads are switched off remotely: the subscription flag stays as it is
                state.isSubscriptionAdsEnabled
            }

        // When fingerprint is not available, both fingerprint flags are forced false and
        // isFingerprintEnabled is never queried.
        if (!fingerprintRepository.isAvailable()) {
            return state.copy(
                fetchState = fetchState,
                isSubscriptionAdsEnabled = isSubscriptionAdsEnabled,
                isFingerprintAvailable = false,
                isFingerprintEnabled = false
            )
        }
        val isFingerprintEnabled = fingerprintRepository.isFingerprintEnabled()
        return state.copy(
            fetchState = fetchState,
            isSubscriptionAdsEnabled = isSubscriptionAdsEnabled,
            isFingerprintAvailable = true,
            isFingerprintEnabled = isFingerprintEnabled
        )
    }

    /**
     * The default reset is true; toggleFingerprint passes false to refetch without a reset.
     */
    fun fetchContent(reset: Boolean = true) {
        executor(State::fetchState) {
            profileRepository.fetch(reset)
        }.execute {
            // The reducer runs the suspending loadScreenState synchronously, so each time it runs
            // the emitted state carries fresh ads and fingerprint flags alongside the new
            // fetchState.
            runBlocking { loadScreenState(this@execute, it) }
        }
    }

    /**
     * Disabling removes the stored encrypted PIN and refetches so the flags reload; enabling is
     * handed to the fingerprint setup flow through the navigator.
     */
    suspend fun toggleFingerprint(state: State) {
        if (state.isFingerprintEnabled) {
            fingerprintRepository.deleteEncryptedPinCode()
            fetchContent(reset = false)
        } else {
            navigator.handleEvent(SettingsAuthListFlow.Event.FingerprintInitializationRequested)
        }
    }

    /**
     * Sends the name plus the ads flag from the state the executor passes in, so an earlier toggle
     * is saved here too.
     */
    fun saveProfile(name: String) {
        executor(State::saveState) { state ->
            profileRepository.updateName(name)
            profileRepository.updateSubscriptionAdsStatus(state.isSubscriptionAdsEnabled)
        }.execute {
            this.copy(saveState = it)
        }
    }

    /**
     * Only flips the local flag; nothing reaches the repository until saveProfile runs.
     */
    fun toggleSubscriptionAds() {
        setState {
            copy(
                isSubscriptionAdsEnabled = !this.isSubscriptionAdsEnabled
            )
        }
    }

    /**
     * ToggleAccountDeletion and FingerprintAuthEnabled read the current state through withState
     * before acting, since both branch on existing flags.
     */
    fun onAction(action: Action) {
        when (action) {
            Action.Logout -> finishSession()
            Action.ChangeAccessCode -> navigator.handleEvent(SettingsAuthListFlow.Event.PinCodeChangeRequested)
            Action.ToggleAccountDeletion -> withState { deleteProfile(it) }
            is Action.FingerprintAuthEnabled -> withState { toggleFingerprint(it) }
            is Action.NewsAuthEnabled -> toggleSubscriptionAds()
            is Action.ChangeName -> saveProfile(action.newName)
        }
    }

    /**
     * Logout is posted as a global event instead of going through this screen's navigator.
     */
    fun finishSession() {
        globalEventSource.postEvent(GlobalNavigationEvent.Logout)
    }
}
