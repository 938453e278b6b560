package ru.ralvodex.mozen.persistence.fuel.payment;

import kotlinx.coroutines.flow.Flow;

/**
 * The selected fuel type and the payment constraints the user has applied.
 */
public interface FuelPaymentPersistence {
  Flow<String> selectedFuelTypeId();

  void saveSelectedFuelTypeId(String fuelTypeId);

  void clearSelectedFuelTypeId();

  Flow<Boolean> isConstraintApplied(String constraintName);

  void applyConstraint(String constraintName);
}
