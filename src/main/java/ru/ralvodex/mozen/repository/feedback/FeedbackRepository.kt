package ru.ralvodex.mozen.repository.feedback

import kotlinx.coroutines.flow.Flow

/**
 * Whether the feedback form is shown; the feedback implementation is bound to this interface.
 */
interface FeedbackRepository {
    val feedbackVisibility: Flow<Boolean>

    suspend fun incrementAppStartCounter()
}
