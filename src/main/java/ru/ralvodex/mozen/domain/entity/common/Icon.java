/*
 * Four icon constants, with Unknown as a catch-all value.
 */
package ru.ralvodex.mozen.domain.entity.common;

public enum Icon {
  Wait,
  Bank,
  Rejected,
  Unknown,
}
