/*
 * Copies a mapped balance's amount and icon into screen state, choosing the icon by whether
 * Benzuber reports an active balance.
 */
package ru.ralvodex.mozen.ui.fuel.payment.map.screen

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepositoryImpl
import ru.ralvodex.mozen.ui.core.entity.BalanceUM
import ru.ralvodex.mozen.ui.core.entity.IconRes

internal suspend fun updateBalance(
    model: FuelPaymentMapViewModel,
    balance: BalanceUM?
) {
    // A null balance leaves state untouched.
    balance?.let {
        model.setState {
            // Checked inside the setState block, so each update reads the repository's current
            // answer.
            val hasAccount = (model.benzuberRepository as BenzuberRepositoryImpl).hasActiveBalance()
            // Without an active balance the fuel-card icon replaces the balance icon.
            copy(
                balance = it.amount,
                topUpCardIcon = if (hasAccount) it.icon else IconRes(R.drawable.img_fuelcard_24dp, null),
                isBenzuberBalance = hasAccount
            )
        }
    }
}
