package ru.ralvodex.mozen.repository.auth.login;

/**
 * Marker type for the login repository; it declares no members.
 */
public interface LoginRepository {
}
