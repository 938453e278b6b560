/*
 * Toothpick module with an empty body, so it adds no bindings.
 */
package ru.ralvodex.mozen.usecase.globalevent.di;

import toothpick.config.Module;

public final class GlobalEventUseCaseModule extends Module {
}
