package ru.ralvodex.mozen.repository.balance.mappes

import ru.ralvodex.mozen.domain.entity.balance.ShortParkBalance
import ru.ralvodex.mozen.domain.entity.balance.toFuelService
import ru.ralvodex.mozen.persistence.balance.Short_park_balance

/**
 * Compact form of a park balance; null fuel services become an empty list.
 */
fun Short_park_balance.toShortParkBalance(): ShortParkBalance {
    return ShortParkBalance(
            id,
            ShortParkBalance.Park(
                    parkId,
                    name
            ),
            balance,
            aggregatorType,
            fuelServices?.map{it.toFuelService()} ?: emptyList()
    )
}
