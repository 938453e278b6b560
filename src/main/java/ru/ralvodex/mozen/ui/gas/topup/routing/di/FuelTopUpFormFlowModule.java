/*
 * Toothpick module with no bindings; installing it adds nothing.
 */
package ru.ralvodex.mozen.ui.gas.topup.routing.di;

import toothpick.config.Module;

@SuppressWarnings("unused")
public final class FuelTopUpFormFlowModule extends Module {

}
