package ru.ralvodex.mozen.data.storage.firebase;

/**
 * Implemented by RemoteConfigImpl, built from two persistences and Moshi.
 */
public interface RemoteConfig {
}
