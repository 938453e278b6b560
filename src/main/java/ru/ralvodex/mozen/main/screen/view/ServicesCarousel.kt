/*
 * Shows a horizontal two-row Epoxy carousel of service shortcuts, which an inner controller
 * rebuilds on each setData call. While the balances are empty or the user state is loading, it
 * shows two shimmer placeholders. Once the state is Success, it shows the withdrawal and fuel
 * cards; any other state shows nothing.
 */
package ru.ralvodex.mozen.main.screen.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.Typed3EpoxyController
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.BalanceUM
import ru.ralvodex.mozen.ui.core.entity.isLoading

class ServicesCarousel(context: Context) : Carousel(context) {
    var onFuelCardClick: (() -> Unit)? = null
    var onWithdrawalCardClick: (() -> Unit)? = null

    private val controller = object : Typed3EpoxyController<List<BalanceUM>, Boolean, Async<*>>() {
        override fun buildModels(data: List<BalanceUM>, hasAccount: Boolean, userState : Async<*>) {

            if (data.isEmpty() || userState.isLoading()) {
                // The two placeholders get ids 0 and 1.
                for (i in 0 until 2) {
                    val model: EpoxyModel<ServiceCardShimmer> = ServiceCardShimmerModel_()
                    model.id(i.toLong())
                    add(model)
                }
            } else if (data.isNotEmpty() && userState is Async.Success) {
                // Withdrawal needs at least one Park balance. For example, a Park balance plus one
                // of another type gives both cards, while no Park balance gives only the fuel
                // card.
                val withDrawalAvailable = data.any { it.type == BalanceType.Park }

                // The callback properties are read at click time, so they may be assigned after
                // setData; when a callback is null, the click does nothing.
                if (withDrawalAvailable) add(
                    ServiceCardModel_()
                        .id("service_withdrawal")
                        .icon(R.drawable.ic_withdrawal_service_32dp)
                        .caption("Вывести\nденьги")
                        .onClick { _ -> onWithdrawalCardClick?.invoke() }
                )

                add(
                    ServiceCardModel_()
                        .id("service_fuel")
                        .icon(R.drawable.ic_fuel_service_32dp)
                        .caption("Заправить\nмашину")
                        .onClick { _ -> onFuelCardClick?.invoke() }
                )
            }
        }
    }

    // Called by MainControllerUi with the balances and their load state.
    fun setData(data: List<BalanceUM>, hasAccount: Boolean, userState: Async<*>) = controller.setData(data, hasAccount, userState)

    init {
        setController(controller)
        setPadding(Carousel.Padding(0, 0))
        // Sizes items so that two fit across the carousel width.
        setNumViewsToShowOnScreen(2f)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        // Two spans in horizontal orientation give two rows, filled column by column.
        return GridLayoutManager(context, 2, GridLayoutManager.HORIZONTAL, false)
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
