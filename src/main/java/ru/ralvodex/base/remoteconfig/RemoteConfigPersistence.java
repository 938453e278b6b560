package ru.ralvodex.base.remoteconfig;

/**
 * Declares no members here, so implementing it requires no methods.
 */
public interface RemoteConfigPersistence {
}
