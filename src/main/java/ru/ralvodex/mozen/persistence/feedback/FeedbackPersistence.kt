package ru.ralvodex.mozen.persistence.feedback

/**
 * What decides whether the feedback form is shown: why and when it was last hidden, how often the
 * app started, and the remote config switch.
 */
interface FeedbackPersistence {
    /**
     * Null while the remote config says nothing.
     */
    val isFeedbackVisible: Boolean?

    fun readHideReason(): String?

    fun readHideTime(): Long

    fun readAppStartCounter(): Int

    fun writeAppStartCounter(count: Int)

    fun clearFeedback()
}
