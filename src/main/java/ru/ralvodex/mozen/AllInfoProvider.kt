/*
 * Builds a new AllInfoImpl on each get() call from the foreground activity context, logging its
 * errors through Timber under the tag "AllInfo".
 */
package ru.ralvodex.mozen

import android.app.Activity
import android.content.Context
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.lib.deviceinfo.AllInfo
import ru.ralvodex.lib.deviceinfo.impl.AllInfoImpl
import timber.log.Timber

/**
 * Provider of [AllInfo].
 */
internal class AllInfoProvider(
  @ForegroundActivityContext private val context: Context
) : Provider<AllInfo> {

    override fun get(): AllInfo {
        // Throws ClassCastException if the injected context is not an Activity.
        val activity = context as Activity
        return AllInfoImpl(
            activity = activity,
            errorHandler = {
                Timber
                    .tag("AllInfo")
                    .e(it)
            }
        )
    }
}
