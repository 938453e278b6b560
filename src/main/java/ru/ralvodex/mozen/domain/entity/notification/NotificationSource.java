/*
 * Nine notification origins, including System, Admin and an Unknown catch-all.
 */
package ru.ralvodex.mozen.domain.entity.notification;

public enum NotificationSource {
  System,
  Yandex,
  CityMobil,
  Taxovichkof,
  Gruzovichkof,
  Drivee,
  Bibi,
  Admin,
  Unknown,
}
