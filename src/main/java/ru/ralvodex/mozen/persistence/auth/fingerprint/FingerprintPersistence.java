package ru.ralvodex.mozen.persistence.auth.fingerprint;

/**
 * Has no members, so callers can do nothing through this type alone.
 */
public interface FingerprintPersistence {

}
