/*
 * Runs a flexible in-app update from Play Core for one activity and prompts the user when a
 * download is ready. checkForAppUpdate asks for update info at most once per 48 hours. If an
 * update is available, it registers appUpdatedListener and starts the flow, and the listener logs
 * the download start once and reacts to DOWNLOADED. Separately, init re-queries the install status
 * each time the app state reaches Foreground. Both paths end in showDownloadedSnackbar.
 */
package ru.ralvodex.base.appupdate

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.ralvodex.base.ui.mvi.core.util.AndroidAppState
import ru.ralvodex.base.ui.mvi.core.util.AppState
import ru.ralvodex.base.ui.mvi.core.util.AppState.State
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEvent
import timber.log.Timber

class AndroidAppUpdate(
  private val activity: Activity,
  coroutineScope: CoroutineScope,
  private val appState: AppState,
  private val analytics: AnalyticsLogger
) : AppUpdate {
  /**
   * The activity's private preferences keep the time of the last check under UPDATE_CHECK_DATE, so
   * the throttle survives restarts.
   */
  private val preferences = activity.getPreferences(Context.MODE_PRIVATE)
  private val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(activity)
  /**
   * Makes the download-start event log only once per instance, though a DOWNLOADING status may be
   * reported many times.
   */
  private var downloadStarted = false

  init {
    // The cast assumes appState is an AndroidAppState, and any other implementation throws
    // ClassCastException inside the launched coroutine.
    coroutineScope.launch {
      (appState as AndroidAppState).state.collect { state ->
        if (state == State.Foreground) {
          // Checking on every return to the foreground means a download that finished while the
          // app was hidden still gets the prompt.
          appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
              showDownloadedSnackbar()
            }
          }
        }
      }
    }
  }

  private fun showDownloadedSnackbar() {
    // In the background no snackbar can be seen, so the update is completed at once.
    if ((appState as AndroidAppState).state.value == State.Foreground) {
      analytics.logEvent("SoftUpdate_Downloaded_Showed")
      // The snackbar stays until the install action calls completeUpdate, and the !! makes a
      // missing content view throw.
      Snackbar.make(
        activity.findViewById<View>(android.R.id.content)!!,
        "Готово к установке",
        Snackbar.LENGTH_INDEFINITE
      ).apply {
        setAction("Установить") {
          appUpdateManager.completeUpdate()
        }
        show()
      }
    } else {
      appUpdateManager.completeUpdate()
    }
  }

  override fun checkForAppUpdate() {
    val currentDate = System.currentTimeMillis()
    // Example: after a check at time T, the next one passes only once currentDate reaches T +
    // 172,800,000 ms, which is 48 hours; with nothing stored, the default 0 lets the first check
    // through.
    if (currentDate < preferences.getLong("UPDATE_CHECK_DATE", 0) + 172_800_000) {
      // Checks for app update no more than every 2 days
      return
    }
    // The timestamp is saved before the async query, so a failed query still counts as a check for
    // the next 48 hours.
    preferences.edit().putLong("UPDATE_CHECK_DATE", System.currentTimeMillis()).apply()
    val appUpdateInfoTask = appUpdateManager.appUpdateInfo
    appUpdateInfoTask.addOnSuccessListener { info ->
      if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
        // The listener is registered only when an update is available and is removed only on
        // INSTALLED.
        appUpdateManager.registerListener(appUpdatedListener)
        analytics.logEvent("Screen_SoftUpdate_Showed")
        val options = AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)
        appUpdateManager.startUpdateFlow(
          info,
          activity,
          options
        )
      }
    }
  }

  private val appUpdatedListener: InstallStateUpdatedListener = InstallStateUpdatedListener { state ->
    when {
      state.installStatus() == InstallStatus.DOWNLOADED -> showDownloadedSnackbar()
      state.installStatus() == InstallStatus.INSTALLED -> {
        // Once the update is installed, the listener unregisters itself and stops getting reports.
        appUpdateManager.unregisterListener(appUpdatedListener)
      }
      state.installStatus() == InstallStatus.DOWNLOADING -> {
        if (!downloadStarted) { analytics.logEvent("SoftUpdate_Download_Started") }
        downloadStarted = true
      }
      else -> {
        // Any other status is only logged at debug level.
        Timber.d("InstallStateUpdatedListener: state: %s", state.installStatus())
      }
    }
  }
}
