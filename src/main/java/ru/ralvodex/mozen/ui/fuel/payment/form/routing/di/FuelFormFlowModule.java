/*
 * Declares an empty Toothpick module that contributes no bindings when installed.
 */
package ru.ralvodex.mozen.ui.fuel.payment.form.routing.di;

import toothpick.config.Module;

public final class FuelFormFlowModule extends Module {
}
