package ru.ralvodex.mozen.persistence.profile;

/**
 * Marker type for profile persistence; it declares no methods.
 */
public interface ProfilePersistence {
}
