package ru.ralvodex.lib.deviceinfo;

/**
 * Marker interface with no members to implement.
 */
public interface AllInfo {
}
