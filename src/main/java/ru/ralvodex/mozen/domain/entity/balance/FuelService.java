/*
 * Two fuel service constants with no extra data; ordinals follow declaration order.
 */
package ru.ralvodex.mozen.domain.entity.balance;

public enum FuelService {
  GPN,
  Benzuber,
}
