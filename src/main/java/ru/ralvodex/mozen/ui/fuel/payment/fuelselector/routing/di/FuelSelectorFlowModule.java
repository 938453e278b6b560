/*
 * Empty Toothpick module; FuelSelectorFlow adds the navigator binding at class load.
 */
package ru.ralvodex.mozen.ui.fuel.payment.fuelselector.routing.di;

public final class FuelSelectorFlowModule extends toothpick.config.Module {}
