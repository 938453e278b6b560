package ru.ralvodex.mozen.ui.fuel.payment.status.routing.di;

import toothpick.config.Module;

/**
 * Module of the flow, written from its caller (FuelPaymentStatusFlow); the flow adds its navigator binding.
 */
public final class FuelPaymentStatusFlowModule extends Module {
}
