package ru.ralvodex.mozen.domain.entity.balance;

import org.jetbrains.annotations.NotNull;

/**
 * Subclasses must supply a non-null title.
 */
public abstract class Balance {
  @NotNull
  public abstract String getTitle();
}
