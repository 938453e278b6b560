/*
 * Packs the personal balance, park balances and selected card id into one Triple, the shape
 * mapSelectedBalance destructures.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.mozen.domain.entity.balance.GasBalance
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance

private val tripleFactory: (
    GasBalance?,
    List<ParkBalance>,
    String?
) -> Triple<GasBalance?, List<ParkBalance>, String?> = ::Triple
