/*
 * Builds a new AndroidAppUpdate on each get() call from the foreground activity, passing on the
 * injected coroutine scope, AppState and AnalyticsLogger.
 */
package ru.ralvodex.mozen

import android.app.Activity
import android.content.Context
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.appupdate.AndroidAppUpdate
import ru.ralvodex.base.appupdate.AppUpdate
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.ui.mvi.core.util.AppState
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger

/**
 * Provider of [AppUpdate].
 */
internal class AppUpdateProvider(
  @ForegroundActivityContext private val context: Context,
  private val coroutineScope: CoroutineScope,
  private val appState: AppState,
  private val analytics: AnalyticsLogger
) : Provider<AppUpdate> {

    override fun get(): AppUpdate {
        // The cast throws ClassCastException unless the foreground context is an Activity, so
        // get() should only run while one is shown.
        val activity = context as Activity
        return AndroidAppUpdate(
            activity = activity,
            coroutineScope = coroutineScope,
            appState = appState,
            analytics = analytics
        )
    }
}
