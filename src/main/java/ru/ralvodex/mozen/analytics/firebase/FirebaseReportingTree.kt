/*
 * Timber tree that sends debug and error log lines to Crashlytics as "tag message" breadcrumbs and
 * records any attached throwable. All other priorities are dropped, and every call does nothing
 * when Crashlytics could not be obtained.
 */
package ru.ralvodex.mozen.analytics.firebase

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class FirebaseReportingTree : Timber.Tree() {

  /**
   * Null when [FirebaseCrashlytics.getInstance] throws.
   */
  private val crashlytics: FirebaseCrashlytics? = try {
    FirebaseCrashlytics.getInstance()
  } catch (e: Throwable) {
    null
  }

  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    if (priority == Log.DEBUG || priority == Log.ERROR) {
      crashlytics?.log("$tag $message")
      if (t != null && crashlytics != null) {
        crashlytics.recordException(t)
      }
    }
  }
}
