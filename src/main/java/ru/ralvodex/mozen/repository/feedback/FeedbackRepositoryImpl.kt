/*
 * Decides whether the feedback form may be shown. The inputs are a persisted hide reason, a hide
 * time, an app-start counter and an optional stored visibility flag, all read on the IO
 * dispatcher. Each collector of feedbackVisibility gets a value computed from disk when the
 * trigger flow emits.
 */
package ru.ralvodex.mozen.repository.feedback

import kotlin.math.min

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

import ru.ralvodex.mozen.domain.entity.feedback.HideFeedbackReason
import ru.ralvodex.mozen.persistence.feedback.FeedbackPersistence

internal class FeedbackRepositoryImpl(
    private val persistence: FeedbackPersistence
) : FeedbackRepository {
    private val refreshTrigger = MutableStateFlow(Unit)

    // при каждом срабатывании триггера вычитываем с диска данные по показу формы обратной связи
    override val feedbackVisibility: Flow<Boolean>
        get() = refreshTrigger.map { isFeedbackVisible() }

    // актуализация данных происходит в фоновом потоке
    private suspend fun isFeedbackVisible(): Boolean =
        withContext(Dispatchers.IO) {
            val reasonWord = persistence.readHideReason()
            // Blank or missing text means no hide reason. Any other text must equal a
            // HideFeedbackReason name exactly, or valueOf throws IllegalArgumentException.
            val hideReason: HideFeedbackReason? = reasonWord
                ?.takeIf { it.isNotBlank() }
                ?.let { rw -> HideFeedbackReason.valueOf(rw) }
            val hideTime = persistence.readHideTime()
            val appOpenCount = persistence.readAppStartCounter()

            val currentTime = System.currentTimeMillis()
            // Hide windows start at hideTime, in milliseconds: 180 days after Positive, 14 after
            // Negative, 7 after Close. For example, Close at T stays hidden until T + 604,800,000.
            val daysAfterShowing = hideTime + 1000L * 60 * 60 * 24 * 180
            val halfAMonthAfterLaterShow = hideTime + 1000L * 60 * 60 * 24 * 14
            val weekAfterShown = hideTime + 1000L * 60 * 60 * 24 * 7

            when {
                // Fewer than two recorded starts hides the form, whatever else is stored.
                appOpenCount < 2 -> false
                hideReason == HideFeedbackReason.Close &&
                        weekAfterShown > currentTime -> false
                hideReason == HideFeedbackReason.Negative &&
                        halfAMonthAfterLaterShow > currentTime -> false
                hideReason == HideFeedbackReason.Positive &&
                        daysAfterShowing > currentTime -> false
                // без удалённого конфига форма показывается
                else -> persistence.isFeedbackVisible ?: true
            }
        }

    override suspend fun incrementAppStartCounter() {
        withContext(Dispatchers.IO) {
            val appStartCount = persistence.readAppStartCounter() + 1
            // The counter is capped at 2, so it goes 0, 1, 2 and then stays at 2, which is all the
            // appOpenCount < 2 check needs.
            persistence.writeAppStartCounter(min(appStartCount, 2))
        }
        refreshTrigger.value = Unit
    }
}
