package ru.ralvodex.mozen.ui.core.util;

/**
 * Interface that abstracts logic to get information about app install source
 */
public interface AppInstallSourceChecker {
}
