package ru.ralvodex.base.domain.core.util.resources;

/**
 * Reads app strings for code that has no Context.
 */
public interface ResourceReader {
    String getString(int resId);

    String getFormattedString(int resId, Object... formatArgs);

    String getQuantityString(int resId, int quantity, Object... formatArgs);

    CharSequence getText(int resId);
}
