/*
 * Declares an empty Toothpick module that adds no bindings to a scope when installed.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.routing.di;

import toothpick.config.Module;

public final class FuelDispenserSelectorFlowModule extends Module {
}
