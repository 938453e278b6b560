/*
 * Aggregator kinds, with Unknown as the fallback the string mapper returns.
 */
package ru.ralvodex.mozen.domain.entity.balance;

public enum AggregatorType {
  Yandex,
  CityMobil,
  Taxovichkof,
  Drivee,
  Gruzovichkof,
  Bibi,
  Unknown,
}
