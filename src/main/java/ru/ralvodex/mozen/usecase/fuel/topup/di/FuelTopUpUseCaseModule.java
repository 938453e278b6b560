/*
 * Toothpick module with an empty body, so it adds no bindings.
 */
package ru.ralvodex.mozen.usecase.fuel.topup.di;

import toothpick.config.Module;

public final class FuelTopUpUseCaseModule extends Module {
}
