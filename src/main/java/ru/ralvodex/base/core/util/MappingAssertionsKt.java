/*
 * Throws DataMappingException, naming the field, when a required mapped value is null.
 */
package ru.ralvodex.base.core.util;

public abstract class MappingAssertionsKt {
  public static final void requireField(Object field, String name) {
    if (field == null) {
      throw new DataMappingException(name.concat(" is required"));
    }
  }
}
