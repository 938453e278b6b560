/*
 * Comparator that orders gas station column entries by their number. Kotlin's compareValues places
 * any null number before the non-null ones.
 */
package ru.ralvodex.mozen.repository.fuel.payment.mapper;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import ru.ralvodex.mozen.data.network.entities.gas.GetFuelStationDetailsNM;

public final class GetGasDispensersMappersKt$toDomainModel$$inlined$sortedBy$1<T> implements Comparator<T> {
  @Override
  public final int compare(T t, T t2) {
    return ComparisonsKt.compareValues(((GetFuelStationDetailsNM.ColumnNM) t).getNumber(), ((GetFuelStationDetailsNM.ColumnNM) t2).getNumber());
  }
}
