package ru.ralvodex.mozen.ui.fuel.payment.stationselector.routing.di;

import toothpick.config.Module;

/**
 * Module of the flow, written from its caller (FuelStationSelectorFlow); the flow adds its navigator binding.
 */
public final class FuelStationSelectorFlowModule extends Module {
}
