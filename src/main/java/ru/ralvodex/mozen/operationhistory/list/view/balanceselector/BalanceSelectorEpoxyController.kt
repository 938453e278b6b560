/*
 * Turns the balance list and its fetch state into carousel items for the balance selector. Each
 * setData call rebuilds the models through buildModels, which picks one of four layouts: a
 * shimmer, one card per balance, an empty message, or an error with a retry button. Card clicks
 * are forwarded to the nullable callbacks on the owning BalanceSelectorView.
 */
package ru.ralvodex.mozen.operationhistory.list.view.balanceselector

import com.airbnb.epoxy.Typed2EpoxyController
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.FuelService
import ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item.BalanceShimmerItemViewModel_
import ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item.GasBalanceItemViewModel_
import ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item.NoBalanceItemViewModel_
import ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item.ParkBalanceItemView
import ru.ralvodex.mozen.operationhistory.list.view.balanceselector.item.ParkBalanceItemViewModel_
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.BalanceUM
import ru.ralvodex.mozen.ui.core.entity.GasBalanceUM
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.entity.isSuccess

class BalanceSelectorEpoxyController(private val view: BalanceSelectorView) :
    Typed2EpoxyController<List<BalanceUM>, Async<*>>() {

    /**
     * Branches are checked in order, so a non-empty list wins over the empty and error layouts
     * while loading or after success. For example, an empty list with a loading state gives the
     * shimmer, while two balances with a failed fetch fall through to the error item and no cards
     * are shown.
     */
    override fun buildModels(balances: List<BalanceUM>, asyncResult: Async<*>) {
        if (balances.isEmpty() && asyncResult.isLoading()) {
            BalanceShimmerItemViewModel_()
                .id("shimmer")
                .addTo(this)
        } else if (balances.isNotEmpty() && (asyncResult.isSuccess() || asyncResult is Async.Loading)) {
            balances.forEach { balance ->
                when (balance) {
                    is ParkBalanceUM -> {
                        // Model ids come from balance ids, so each balance needs a distinct id for
                        // Epoxy diffing; the fill-car button appears only when the balance lists
                        // FuelService.Benzuber among its fuel services.
                        ParkBalanceItemViewModel_()
                            .id(balance.id)
                            .props(
                                ParkBalanceItemView.Props(
                                    topUpButtonVisible = balance is ParkBalanceUM,
                                    fillCarButtonVisible = balance is ParkBalanceUM
                                            && balance.fuelServices.contains(FuelService.Benzuber),
                                    states = if (balance is ParkBalanceUM) {
                                        balance.state
                                    } else null,
                                    balance = balance.balance
                                )
                            )
                            .topUpClickListener {
                                // Callbacks are read at click time, so handlers assigned to the
                                // view after the build still take effect; a null handler makes the
                                // click do nothing.
                                view.onTopUpClick?.invoke()
                            }
                            .fillCarClickListener {
                                view.onFillCarClick?.invoke()
                            }
                            .addTo(this)
                    }
                    is GasBalanceUM -> {
                        // requireNotNull throws IllegalArgumentException during the build if a gas
                        // balance has no amount.
                        GasBalanceItemViewModel_()
                            .id(balance.id)
                            .balance(requireNotNull(balance.balance) { "balance cannot be null" })
                            .topUpClickListener {
                                view.onGasTopUpClick?.invoke()
                            }
                            .addTo(this)
                    }
                }
            }
        } else if (balances.isEmpty() && asyncResult.isSuccess()) {
            // Shown only after a fetch succeeds with no balances; unlike the error item, it has no
            // button.
            NoBalanceItemViewModel_()
                .id("no_balances")
                .icon(R.drawable.img_taxi_cap)
                .title(R.string.main_no_balances_title)
                .description(R.string.main_no_balances_description)
                .addTo(this)
        } else {
            // Reached for any other combination, such as a failed fetch, or an empty list whose
            // state is neither loading nor success.
            NoBalanceItemViewModel_()
                .id("no_balances_error")
                .title(R.string.main_error_balances_title)
                .description(R.string.main_error_balances_description)
                .buttonIcon(R.drawable.ic_reload_24dp)
                .buttonText(R.string.main_error_balances_button)
                .clickListener {
                    view.onRefreshContentClick?.invoke()
                }
                .addTo(this)
        }
    }
}
