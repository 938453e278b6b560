package ru.ralvodex.mozen.persistence.cleaner;

/**
 * Marker interface with no members; it is only a binding key for dependency injection.
 */
public interface DatabaseCleaner {
}
