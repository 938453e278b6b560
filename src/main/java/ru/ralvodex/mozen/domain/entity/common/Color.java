/*
 * Five colour constants, with Unknown as a catch-all value.
 */
package ru.ralvodex.mozen.domain.entity.common;

public enum Color {
  Red,
  Yellow,
  Green,
  Gray,
  Unknown,
}
