/*
 * Toothpick module that declares no bindings and so changes nothing.
 */
package ru.ralvodex.mozen.ui.gas.topup.routing.di;

import toothpick.config.Module;

@SuppressWarnings("unused")
public final class GasTopUpFlowModule extends Module {

}
