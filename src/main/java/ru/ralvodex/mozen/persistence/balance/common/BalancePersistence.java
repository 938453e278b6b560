package ru.ralvodex.mozen.persistence.balance.common;

import ru.ralvodex.mozen.domain.entity.balance.BalanceType;

/**
 * Answers questions that span the balance tables.
 */
public interface BalancePersistence {
  /**
   * The type of the stored balance with this id, or null when no balance table holds it.
   */
  BalanceType getBalanceType(String balanceId);
}
