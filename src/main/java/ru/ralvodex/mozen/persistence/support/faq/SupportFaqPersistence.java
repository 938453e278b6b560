package ru.ralvodex.mozen.persistence.support.faq;

/**
 * Marker type for FAQ persistence; it declares no methods.
 */
public interface SupportFaqPersistence {
}
