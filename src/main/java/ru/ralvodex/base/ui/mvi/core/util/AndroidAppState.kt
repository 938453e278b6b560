/*
 * Publishes whether the app is in the Foreground, Background, Stopped or Destroyed state as a
 * StateFlow, driven by activity lifecycle callbacks registered on the Application at construction.
 * Pause and resume switch the state between Background and Foreground, while a count of started
 * activities decides when the whole app counts as Stopped or Destroyed.
 */
package ru.ralvodex.base.ui.mvi.core.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import kotlinx.coroutines.flow.MutableStateFlow
import ru.ralvodex.base.core.annotations.ApplicationContext
import timber.log.Timber

class AndroidAppState(
    @ApplicationContext context: Context
) : AppState {

    val state = MutableStateFlow<AppState.State>(AppState.State.Foreground)

    init {
        // The injected context must be an Application, otherwise this cast throws
        // ClassCastException.
        val app = context as Application
        app.registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }

    inner class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        /**
         * Number of started but not yet stopped activities; it never goes below zero.
         */
        private var startedCount = 0

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            Timber.tag("AppState").d("ActivityCreated")
        }

        override fun onActivityDestroyed(activity: Activity) {
            Timber.tag("AppState").d("ActivityDestroyed")
            // Only a destroy seen while no activity is started marks Destroyed; destroying one
            // while another is started leaves the state alone.
            if (startedCount == 0) state.value = AppState.State.Destroyed
        }

        override fun onActivityPaused(activity: Activity) {
            Timber.tag("AppState").d("ActivityPaused")
            state.value = AppState.State.Background
        }

        override fun onActivityResumed(activity: Activity) {
            Timber.tag("AppState").d("ActivityResumed")
            state.value = AppState.State.Foreground
        }

        override fun onActivityStarted(activity: Activity) {
            Timber.tag("AppState").d("ActivityStarted")
            startedCount++
            state.value = AppState.State.Foreground
        }

        override fun onActivityStopped(activity: Activity) {
            Timber.tag("AppState").d("ActivityStopped")
            if (startedCount > 0) startedCount--
            if (startedCount == 0) state.value = AppState.State.Stopped
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            return
        }

    }

}
