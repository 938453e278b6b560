package ru.ralvodex.base.appupdate;

/**
 * Declares no members here, so implementing it requires no methods.
 */
public interface AppUpdate {
}
