package ru.ralvodex.mozen.usecase.fuel.payment;

/**
 * Declares no members; callers can use nothing through this type alone.
 */
public interface FuelPaymentUseCase {

}
