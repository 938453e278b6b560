/*
 * Three balance kinds, each carrying a lowercase label string; for example, Gas holds "fuel".
 */
package ru.ralvodex.mozen.domain.entity.balance;

import org.jetbrains.annotations.NotNull;

public enum BalanceType {
  Gas("fuel"),
  Marketplace("bonus"),
  Park("billing");

  @NotNull
  public final String label;

  private BalanceType(String label) {
    this.label = label;
  }

}
