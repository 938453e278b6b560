/*
 * Maps a backend string to an AggregatorType by exact, case-sensitive match. Null or any unlisted
 * value yields Unknown, so the result is never null.
 */
package ru.ralvodex.mozen.domain.entity.balance;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AggregatorTypeMappersKt {
  @NotNull
  public static final AggregatorType toAggregatorType(@Nullable String value) {
    AggregatorType type = null;
    if (value != null) {
      switch (value) {
      case "taxovichkof":
        type = AggregatorType.Taxovichkof;
        break;
      case "drivee":
        type = AggregatorType.Drivee;
        break;
      case "citymobil":
        type = AggregatorType.CityMobil;
        break;
      case "yandex":
        type = AggregatorType.Yandex;
        break;
      case "gruzovichkof":
        type = AggregatorType.Gruzovichkof;
        break;
      // A second key for CityMobil: both "citymobil" and "gruz_ctmb" give the same constant, and
      // no key maps to Unknown directly.
      case "gruz_ctmb":
        type = AggregatorType.CityMobil;
        break;
      case "bibi":
        type = AggregatorType.Bibi;
        break;
      default:
        break;
      }
    }

    // Covers both null input and the default branch. For example, "Yandex" with a capital letter
    // matches no case and ends here as Unknown.
    if (type == null) {
      type = AggregatorType.Unknown;
    }

    return type;
  }
}
