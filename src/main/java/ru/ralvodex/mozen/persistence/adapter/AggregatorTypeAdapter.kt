/*
 * Maps AggregatorType values to lowercase text for a database column and back.
 */
package ru.ralvodex.mozen.persistence.adapter

import com.squareup.sqldelight.ColumnAdapter
import ru.ralvodex.mozen.domain.entity.balance.AggregatorType
import ru.ralvodex.mozen.domain.entity.balance.AggregatorTypeMappersKt.toAggregatorType

object AggregatorTypeAdapter : ColumnAdapter<AggregatorType, String> {
    override fun encode(value: AggregatorType): String {
        // The when is exhaustive over the enum, so a new AggregatorType value fails compilation
        // until it gets a string here. Decoding goes through toAggregatorType, so how a value
        // reads back depends on how that function treats the stored string.
        return when(value) {
            AggregatorType.Yandex -> "yandex"
            AggregatorType.CityMobil -> "citymobil"
            AggregatorType.Taxovichkof -> "taxovichkof"
            AggregatorType.Drivee -> "drivee"
            AggregatorType.Gruzovichkof -> "gruzovichkof"
            AggregatorType.Bibi -> "bibi"
            AggregatorType.Unknown -> "unknown"
        }
    }

    override fun decode(databaseValue: String): AggregatorType = toAggregatorType(databaseValue)
}
