package ru.ralvodex.mozen.persistence.feedback;

/**
 * Marker interface with no members; it is only a binding key for dependency injection.
 */
public interface FeedbackPersistence {
}
