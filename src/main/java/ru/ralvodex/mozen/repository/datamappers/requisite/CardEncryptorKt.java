/*
 * Holds one shared formatter for card expiry values written as a four-digit year, a colon and a
 * two-digit month, built once when the class loads.
 */
package ru.ralvodex.mozen.repository.datamappers.requisite;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;

public abstract class CardEncryptorKt {
  public static final DateTimeFormatter expiryDateFormatter;

  static {
    DateTimeFormatter referenceFormatter = DateTimeFormatter.ISO_LOCAL_DATE;
    DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
    builder.appendPattern("yyyy:MM");
    expiryDateFormatter = builder.toFormatter();
  }
}
