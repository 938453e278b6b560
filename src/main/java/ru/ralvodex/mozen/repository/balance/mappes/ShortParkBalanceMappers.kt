/*
 * Converts a stored short park balance row into the domain ShortParkBalance, wrapping park id and
 * name in a nested Park and turning null fuel services into an empty list.
 */
package ru.ralvodex.mozen.repository.balance.mappes

import ru.ralvodex.mozen.domain.entity.balance.ShortParkBalance
import ru.ralvodex.mozen.domain.entity.balance.toFuelService
import ru.ralvodex.mozen.persistence.balance.Short_park_balance

fun Short_park_balance.toShortParkBalance(): ShortParkBalance {
    return ShortParkBalance(
            id,
            ShortParkBalance.Park(
                    park_id,
                    name
            ),
            balance,
            aggregator_type,
            fuel_services?.map{it.toFuelService()} ?: emptyList()
    )
}
