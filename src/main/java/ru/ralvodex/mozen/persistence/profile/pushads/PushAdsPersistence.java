package ru.ralvodex.mozen.persistence.profile.pushads;

/**
 * Marker type for push ads persistence; it declares no methods.
 */
public interface PushAdsPersistence {
}
