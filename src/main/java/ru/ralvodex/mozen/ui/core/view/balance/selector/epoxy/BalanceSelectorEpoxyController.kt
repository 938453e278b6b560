/*
 * Turns a mixed list of balance selector models into Epoxy rows, one per item and in list order.
 * Park balances show a name, an icon and an amount. Card bindings show only an icon, with the
 * masked number as the title. Clicks on park rows reach the caller through the constructor
 * callback.
 */
package ru.ralvodex.mozen.ui.core.view.balance.selector.epoxy

import com.airbnb.epoxy.Typed3EpoxyController
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.view.balance.selector.BalanceSelectorItemViewModel_
import ru.ralvodex.mozen.ui.core.view.balance.selector.entity.BalanceSelectorBalanceUM

class BalanceSelectorEpoxyController(
    private val onItemClick: (BalanceSelectorBalanceUM) -> Unit
) : Typed3EpoxyController<List<BalanceSelectorBalanceUM>, Money?, Boolean>() {

    /**
     * Epoxy calls this with the three values passed to setData; an empty list yields no rows.
     */
    override fun buildModels(
        balances: List<BalanceSelectorBalanceUM>,
        maxDeposit: Money?,
        withDetails: Boolean
    ) {
        balances.forEach { balance ->
            when (balance) {
                is BalanceSelectorBalanceUM.ParkBalanceUM -> {
                    // The amount title is a fixed string resource, while the amount is the park
                    // balance itself.
                    add(
                        BalanceSelectorItemViewModel_()
                            .id(balance.id)
                            .name(balance.name)
                            .icon(balance.iconRes)
                            .availableAmountTitle(R.string.balance_selector_available_amount_title_max_withdrawal)
                            .availableAmount(balance.balance)
                            .withDetails(withDetails)
                            // items are clickable only when details are shown
                            .clickListener(if (withDetails) ({ onItemClick(balance) }) else null)
                    )
                }
                is BalanceSelectorBalanceUM.AcquiringBindingUM -> {
                    // Binding rows get no click listener and always hide details, whatever
                    // withDetails is. The masked number goes in the amount title slot.
                    add(
                        BalanceSelectorItemViewModel_()
                            .id(balance.id)
                            .icon(balance.icon)
                            .withDetails(false)
                            .availableAmountTitle(balance.name)
                    )
                }
            }
        }
    }
}
