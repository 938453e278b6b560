/*
 * Toothpick module with no bindings in its own body; FuelPistolWarningFlow adds one.
 */
package ru.ralvodex.mozen.ui.fuel.payment.pistolwarning.routing.di;

import toothpick.config.Module;

public final class FuelPistolWarningFlowModule extends Module {
}
