package ru.ralvodex.base.preference;

/**
 * Declares no members here, so implementing it requires no methods.
 */
public interface AppPreference {
}
