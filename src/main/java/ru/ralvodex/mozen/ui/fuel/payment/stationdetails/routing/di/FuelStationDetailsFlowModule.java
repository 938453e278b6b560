package ru.ralvodex.mozen.ui.fuel.payment.stationdetails.routing.di;

import toothpick.config.Module;

/**
 * Module of the flow, written from its caller (FuelStationDetailsFlow); the flow adds its navigator binding.
 */
public final class FuelStationDetailsFlowModule extends Module {
}
