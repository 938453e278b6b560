/*
 * Comparator that sorts fuel products by ascending id. compareValues puts null ids first, and
 * every element is cast to FuelProductNM.
 */
package ru.ralvodex.mozen.repository.fuel.payment.mapper;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import ru.ralvodex.mozen.data.network.entities.gas.FuelProductNM;

public final class GetGasDispensersMappersKt$toDomainModel$$inlined$sortedBy$2<T> implements Comparator<T> {
  @Override
  public final int compare(T t, T t2) {
    return ComparisonsKt.compareValues(((FuelProductNM) t).getId(), ((FuelProductNM) t2).getId());
  }
}
