package ru.ralvodex.mozen.usecase.fuel.topup;

/**
 * Declares no members, so it gives callers no operations.
 */
public interface FuelTopUpUseCase {

}
