package ru.ralvodex.mozen.usecase.hometabs;

/**
 * Declares no members, so it exposes nothing to callers.
 */
public interface HomeTabsUseCase {

}
