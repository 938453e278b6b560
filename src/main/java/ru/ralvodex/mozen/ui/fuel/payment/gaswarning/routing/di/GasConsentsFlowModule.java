/*
 * Empty Toothpick module; GasConsentsFlow binds the navigator into it when loaded.
 */
package ru.ralvodex.mozen.ui.fuel.payment.gaswarning.routing.di;

public final class GasConsentsFlowModule extends toothpick.config.Module {}
