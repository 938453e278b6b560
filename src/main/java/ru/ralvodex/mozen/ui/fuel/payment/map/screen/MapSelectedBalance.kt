package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.mozen.domain.entity.balance.GasBalance
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.ui.core.mapper.mapBalance

internal suspend fun mapSelectedBalance(
    triple: Triple<GasBalance?, List<ParkBalance>, String?>,
    model: FuelPaymentMapViewModel
) = run {
    val (personalBalance, parkBalances, selectedFuelServiceCardId) = triple
    // A selected id with no matching park balance (yet) gives null; no id falls back to the
    // personal balance.
    val balance = if (selectedFuelServiceCardId != null) {
        parkBalances.firstOrNull { balance -> balance.id == selectedFuelServiceCardId }
    } else personalBalance

    // Returns null when neither a selected nor a personal balance exists.
    balance?.let {
        it.mapBalance(model.resourceReader)
    }
}
