package ru.ralvodex.base.remoteconfig;

/**
 * Reads string values of the remote config by key.
 */
public interface RemoteConfigPersistence {
    String getString(String key);
}
