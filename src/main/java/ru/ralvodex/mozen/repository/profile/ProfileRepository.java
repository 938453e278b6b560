package ru.ralvodex.mozen.repository.profile;

/**
 * Bound to its implementation elsewhere; callers depend only on this type.
 */
public interface ProfileRepository {
}
