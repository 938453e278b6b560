/*
 * Currency units, each with a display symbol and a flag for whether the symbol is written before
 * the amount; MOZ is the only one not prefixed.
 */
package ru.ralvodex.mozen.domain.entity.money;

import kotlin.math.MathKt;

import org.jetbrains.annotations.NotNull;

public enum Currency {
  RUB("\u20bd", true),
  LITER("\u043b", true),
  MOZ("\u01b5", false);

  public final int fractionDigits;
  @NotNull
  public final String symbol;
  public final boolean isSymbolPrefixed;

  private Currency(String symbol, boolean isSymbolPrefixed) {
    this.symbol = symbol;
    this.isSymbolPrefixed = isSymbolPrefixed;
    // log10(100) is 2.0, which rounds to 2, so every constant gets two fraction digits regardless
    // of its constructor arguments.
    this.fractionDigits = MathKt.roundToInt((float)Math.log10(100.0F));
  }
}
