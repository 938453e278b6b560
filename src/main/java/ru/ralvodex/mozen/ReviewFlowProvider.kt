/*
 * Builds a new AndroidReviewFlow on each get() call from the foreground activity context, logging
 * its errors through Timber under the tag "ReviewFlow".
 */
package ru.ralvodex.mozen

import android.app.Activity
import android.content.Context
import javax.inject.Provider
import ru.ralvodex.base.core.annotations.ForegroundActivityContext
import ru.ralvodex.base.reviewflow.AndroidReviewFlow
import ru.ralvodex.base.reviewflow.ReviewFlow
import timber.log.Timber

/**
 * Provider of [ReviewFlow].
 */
internal class ReviewFlowProvider(
  @ForegroundActivityContext private val context: Context
) : Provider<ReviewFlow> {

    override fun get(): ReviewFlow {
        // Throws ClassCastException if the injected foreground context is not an Activity.
        val activity = context as Activity
        return AndroidReviewFlow(
            activity = activity,
            onError = {
                Timber
                    .tag("ReviewFlow")
                    .e(it)
            }
        )
    }
}
