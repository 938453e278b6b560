package ru.ralvodex.mozen.repository.auth.logout;

/**
 * Marker type for the logout repository; it declares no members.
 */
public interface LogoutRepository {
}
