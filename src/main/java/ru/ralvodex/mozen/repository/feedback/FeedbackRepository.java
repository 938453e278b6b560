package ru.ralvodex.mozen.repository.feedback;

/**
 * Empty marker type; the feedback implementation is bound to this interface.
 */
public interface FeedbackRepository {
}
