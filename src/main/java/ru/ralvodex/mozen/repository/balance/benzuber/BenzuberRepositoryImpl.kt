/*
 * Keeps the chosen balance id and the active order id in two in-memory state flows and exposes
 * them read-only as flows. fetchBenzuberActiveOrder fills the order id from the API, while
 * setOrderId sets it directly. saveBalanceId both updates the flow and writes the id to
 * preferences. hasActiveBalance reads both flows at once.
 */
package ru.ralvodex.mozen.repository.balance.benzuber

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.control.map
import ru.ralvodex.base.preference.AppPreference
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.data.network.entities.balances.GetBenzuberActiveOrdersNM

class BenzuberRepositoryImpl(
    private val preferences: AppPreference,
    private val api: AuthorizedApi
) : BenzuberRepository {

    /**
     * Starts null for each new instance; this class never reads the saved preference back.
     */
    override val balanceIdState = MutableStateFlow<String?>(null)
    private val activeOrderIdState = MutableStateFlow<String?>(null)

    override val balanceId: Flow<String?>
        get() = balanceIdState

    override val activeOrderId: Flow<String?>
        get() = activeOrderIdState

    override suspend fun fetchBenzuberActiveOrder(): Either<Throwable, Unit> {
        // A failed call leaves activeOrderIdState unchanged. A response with no "benzuber" order
        // clears it: there is no active order.
        return api.getBenzuberActiveOrders().map { response ->
            activeOrderIdState.value = response.orders.firstOrNull { it.channelName == "benzuber" }?.id
        }
    }

    override fun hasActiveBalance(): Boolean {
        // Either id is enough: a null balance id with order id "42" still gives true.
        return balanceIdState.value != null || activeOrderIdState.value != null
    }

    override fun saveBalanceId(id: String) {
        balanceIdState.value = id
        // Only this method writes the preference, so clearSelectedBalance resets the flow but
        // leaves the stored id in place.
        preferences.writeString("lastBenzuberBalanceId", id)
    }

    override fun clearSelectedBalance() {
        balanceIdState.value = null
    }

    override fun setOrderId(id: String?) {
        activeOrderIdState.value = id
    }

}
