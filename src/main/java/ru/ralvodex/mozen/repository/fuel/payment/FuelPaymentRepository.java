package ru.ralvodex.mozen.repository.fuel.payment;

/**
 * Empty marker type; the fuel payment implementation is bound to this interface.
 */
public interface FuelPaymentRepository {
}
