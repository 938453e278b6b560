package ru.ralvodex.mozen.persistence.fuel.topup;

import kotlinx.coroutines.flow.Flow;

/**
 * Whether the fuel top-up hint is still shown.
 */
public interface FuelTopUpHintPersistence {
  Flow<Boolean> isTopUpHintVisible();

  void hideFuelTopUpHint();
}
