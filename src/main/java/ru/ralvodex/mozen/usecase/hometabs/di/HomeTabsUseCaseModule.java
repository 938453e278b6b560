/*
 * Toothpick module with an empty body, so it adds no bindings.
 */
package ru.ralvodex.mozen.usecase.hometabs.di;

import toothpick.config.Module;

public final class HomeTabsUseCaseModule extends Module {
}
