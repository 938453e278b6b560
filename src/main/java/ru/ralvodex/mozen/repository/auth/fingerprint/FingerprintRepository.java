package ru.ralvodex.mozen.repository.auth.fingerprint;

/**
 * Marker type for the fingerprint repository; it declares no members.
 */
public interface FingerprintRepository {
}
