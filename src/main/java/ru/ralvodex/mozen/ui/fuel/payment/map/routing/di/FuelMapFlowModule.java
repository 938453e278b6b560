/*
 * Toothpick module that declares no bindings in its own body.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.routing.di;

import toothpick.config.Module;

public final class FuelMapFlowModule extends Module {
}
