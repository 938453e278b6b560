/*
 * Runs the settings list screen. It holds State and fills it from the profile and park referral
 * repositories and from package-manager data. It turns user actions into navigator events or
 * browser launches. The init block subscribes to both repository streams with setOnEach, so
 * userName and referralsCount follow their sources, and it computes appInfo once through setState.
 * The button handlers forward to SettingsListFlow.Navigator, except for park referrals, which
 * first reads the current state through withState.
 */
package ru.ralvodex.mozen.settings.list.screen

import android.content.Context
import android.os.Build

import kotlinx.coroutines.CoroutineScope

import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository
import ru.ralvodex.mozen.repository.profile.ProfileRepository
import ru.ralvodex.mozen.settings.list.routing.SettingsListFlow
import ru.ralvodex.mozen.ui.core.util.AppInstallSourceChecker
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class SettingsListViewModel(
        coroutineScope: CoroutineScope,
        @ForegroundActivityContext
        private val ctx: Context,
        resourceReader: ResourceReader,
        val navigator: SettingsListFlow.Navigator,
        profileRepository: ProfileRepository,
        val globalEventSource: GlobalEventSource,
        val parkReferralRepository: ParkReferralRepository,
        private val urlOpener: UrlOpener,
        private val appInstallSourceChecker: AppInstallSourceChecker
) : BaseViewModel<SettingsListViewModel.State>(
        viewModelScope = coroutineScope,
        resourceReader = resourceReader,
        initialState = State()
) {

    init {
        // Each emitted profile replaces userName, and copy keeps every other field.
        profileRepository.observeProfile().setOnEach {
            copy(
                    userName = it.name
            )
        }

        // showParkReferrals reads referralsCount and opens a referral directly when the count is
        // exactly 1.
        parkReferralRepository.getSingle().setOnEach {
            copy(
                referralsCount = it
            )
        }

        setState {
            // From API 30 the install source joins the installing, originating and initiating
            // package names with spaces. API 33 adds packageSource, while API 30 to 32 leave a
            // trailing space.
            val installSource = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val installerPackageName = ctx.packageManager.getInstallSourceInfo(ctx.packageName)
                if (Build.VERSION.SDK_INT >= 33)
                    installerPackageName.installingPackageName + " " + installerPackageName.originatingPackageName + " " + installerPackageName.initiatingPackageName + " " + installerPackageName.packageSource
                else
                    installerPackageName.installingPackageName + " " + installerPackageName.originatingPackageName + " " + installerPackageName.initiatingPackageName + " "
            } else {
                // Below API 30 only the installer name is used, and a null result appears as
                // "null" in appInfo.
                ctx.packageManager.getInstallerPackageName(ctx.packageName)
            }
            val pinfo = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
            val versionName = pinfo.versionName
            // For example, versionName 2.0 and installer name pkg give "2.0 installed from pkg".
            copy(
                appInfo = "$versionName installed from $installSource"
            )
        }
    }

    override fun onBackPressed() {
        // Back immediately asks the navigator to go back.
        navigator.navigateBack()
    }

    fun openAuthSettings() = navigator.handleEvent(SettingsListFlow.Event.AuthProfileSettingsRequested)

    fun openRequisites() = navigator.handleEvent(SettingsListFlow.Event.RequisitesRequested)

    fun openEnterpriseType() = navigator.handleEvent(SettingsListFlow.Event.IpTypeRequested)

    fun openParkContacts() = navigator.handleEvent(SettingsListFlow.Event.ParkSupportRequested)

    /**
     * Passes the current state so that showParkReferrals can check the referral count.
     */
    fun openParkReferrals() = withState { showParkReferrals(it) }

    /**
     * Builds the store page URL from this app's own package name.
     */
    fun openGooglePlay() = urlOpener.openInBrowser("https://play.google.com/store/apps/details?id=${ctx.packageName}")


    /**
     * showAppInfo starts as false, and ShowAppInfoReducer sets it to true.
     */
    data class State(
            val userName: String? = null,
            val referralsCount: Long = 0L,
            val showAppInfo: Boolean = false,
            val appInfo: String = "",
    )
}
