package ru.ralvodex.mozen.persistence.support.question;

/**
 * Marker type for the support-question store; it declares no members, so callers get nothing from
 * it beyond its type.
 */
public interface SupportQuestionPersistence {
}
