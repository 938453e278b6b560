/*
 * Fetches the fuel limits of one park balance by its id, through the view model's repository.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.mozen.domain.entity.balance.ParkBalance

internal suspend fun FuelPaymentMapViewModel.fetchParkLimit(
    balance: ParkBalance
) = withdrawFuelLimitsRepository.fetch(balance.id)
