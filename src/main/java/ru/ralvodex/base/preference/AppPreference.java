/*
 * Reads and writes string preferences by key; writeString also returns a string.
 */
package ru.ralvodex.base.preference;

public interface AppPreference {
    String readString(String key);

    String writeString(String key, String value);
}
