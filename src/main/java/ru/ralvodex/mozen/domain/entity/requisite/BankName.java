/*
 * Five bank constants with no extra data; ordinals follow declaration order.
 */
package ru.ralvodex.mozen.domain.entity.requisite;

public enum BankName {
  Alfa,
  Sberbank,
  Raiffeisen,
  Vtb,
  Tinkoff,
}
