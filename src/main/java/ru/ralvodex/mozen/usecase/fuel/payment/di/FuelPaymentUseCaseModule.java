/*
 * Toothpick module with an empty body, so it adds no bindings.
 */
package ru.ralvodex.mozen.usecase.fuel.payment.di;

import toothpick.config.Module;

public final class FuelPaymentUseCaseModule extends Module {
}
