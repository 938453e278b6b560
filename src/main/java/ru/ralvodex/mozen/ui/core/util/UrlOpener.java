package ru.ralvodex.mozen.ui.core.util;

/**
 * Interface that abstracts logic of opening url
 */
public interface UrlOpener {
}
