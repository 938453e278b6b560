package ru.ralvodex.lib.deviceinfo;

/**
 * Collects what the device tells about itself, as key and value pairs.
 */
public interface AllInfo {
    java.util.Map<String, Object> collectInfo();
}
