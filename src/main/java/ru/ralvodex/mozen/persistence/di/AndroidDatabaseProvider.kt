package ru.ralvodex.mozen.persistence.di

import com.squareup.moshi.Moshi
import com.squareup.sqldelight.db.SqlDriver
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM
import ru.ralvodex.mozen.data.network.entities.gas.FuelProductNM
import ru.ralvodex.mozen.data.network.entities.marketplace.GetMarketplaceDiscountsNM
import ru.ralvodex.mozen.persistence.Database
import ru.ralvodex.mozen.persistence.acquiring.Acquiring_binding
import ru.ralvodex.mozen.persistence.adapter.JsonColumnAdapter
import ru.ralvodex.mozen.persistence.adapter.JsonListColumnAdapter
import ru.ralvodex.mozen.persistence.adapter.MoneyJsonColumnAdapter
import ru.ralvodex.mozen.persistence.adapter.MoneyJsonListColumnAdapter
import ru.ralvodex.mozen.persistence.adapter.YearMonthAdapter
import ru.ralvodex.mozen.persistence.balance.Gas_balance
import ru.ralvodex.mozen.persistence.balance.Marketplace_balance
import ru.ralvodex.mozen.persistence.balance.Park_balance
import ru.ralvodex.mozen.persistence.balance.Short_park_balance
import ru.ralvodex.mozen.persistence.balance.Withdraw_fuel_limits
import ru.ralvodex.mozen.persistence.cacheregistry.Cache_registry
import ru.ralvodex.mozen.persistence.fuel.Fuel_station
import ru.ralvodex.mozen.persistence.marketplace.Marketplace_discount
import ru.ralvodex.mozen.persistence.operationhistory.Operation_history_transaction
import ru.ralvodex.mozen.persistence.parkreferral.Park_referral
import ru.ralvodex.mozen.persistence.persistence.create
import ru.ralvodex.mozen.persistence.profile.User_profile
import ru.ralvodex.mozen.persistence.requisite.Card_requisite
import ru.ralvodex.mozen.persistence.requisite.Tinkoff_binding_requsite

internal class AndroidDatabaseProvider @Inject constructor(
    private val driver: SqlDriver,
    private val moshi: Moshi,
    private val moneyAdapter: MoneyJsonColumnAdapter,
    private val moneyListAdapter: MoneyJsonListColumnAdapter
) : Provider<Database> {

    /**
     * Every table whose generated row type needs column adapters must get its Adapter here, or the
     * generated create call will not compile. Adding a custom-typed column to a schema means
     * adding its adapter here too.
     */
    override fun get() = Database::class.create(
        driver = driver,
        AcquiringAdapter = Acquiring_binding.Adapter(
            createdOnAdapter = YearMonthAdapter,
            updatedOnAdapter = YearMonthAdapter
        ),
        Gas_balanceAdapter = Gas_balance.Adapter(
            fuelBalanceAdapter = moneyAdapter,
            fuelLimitAdapter = moneyAdapter,
            restfuelBalanceDetailsAdapter = moneyListAdapter,
            availablefuelBalanceDetailsAdapter = moneyListAdapter
        ),
        Marketplace_balanceAdapter = Marketplace_balance.Adapter(
            availableMarketplaceBalanceAdapter = moneyAdapter
        ),
        Park_balanceAdapter = Park_balance.Adapter(
            availableParkBalanceAdapter = moneyAdapter,
            restParkBalanceAdapter = moneyAdapter,
            parkRequisiteLimitAdapter = JsonListColumnAdapter(
                moshi, GetBillingBalancesResultNM.RequisiteLimitsNM::class.java
            ),
            parkRestrictedReasonAdapter = JsonColumnAdapter(
                moshi, GetBillingBalancesResultNM.RestrictedReasonNM::class.java
            ),
            parkBalanceDetailsAdapter = JsonListColumnAdapter(
                moshi, GetBillingBalancesResultNM.BalanceDetailsUiFieldNM::class.java
            ),
            parkAccountStateAdapter = JsonListColumnAdapter(
                moshi, GetBillingBalancesResultNM.AccountStateUiFieldNM::class.java
            ),
            marketplaceRequisitesAdapter = JsonListColumnAdapter(moshi, String::class.java),
            parkRequisitesAdapter = JsonListColumnAdapter(moshi, String::class.java)
        ),
        MarketplaceAdapter = Marketplace_discount.Adapter(
            JsonListColumnAdapter(moshi, GetMarketplaceDiscountsNM.StoreNM::class.java)
        ),
        OperationHistoryAdapter = Operation_history_transaction.Adapter(
            paymentamountAdapter = moneyAdapter
        ),
        Cache_registryAdapter = Cache_registry.Adapter(),
        CardRequisiteAdapter = Card_requisite.Adapter(
            expiredAtAdapter = YearMonthAdapter
        ),
        TinkoffBindingRequisiteAdapter = Tinkoff_binding_requsite.Adapter(
            expiredAtAdapter = YearMonthAdapter
        ),
        Park_referralAdapter = Park_referral.Adapter(
            first_four_digitsAdapter = JsonListColumnAdapter(moshi, String::class.java)
        ),
        Fuel_stationAdapter = Fuel_station.Adapter(
            fuel_typesAdapter = JsonListColumnAdapter(moshi, FuelProductNM::class.java)
        ),
        Short_park_balanceAdapter = Short_park_balance.Adapter(
            availableParkBalanceAdapter = moneyAdapter,
            parkRequisitesAdapter = JsonListColumnAdapter(moshi, String::class.java)
        ),
        User_profileAdapter = User_profile.Adapter(),
        Withdraw_fuel_limitsAdapter = Withdraw_fuel_limits.Adapter(
            balance_detailsAdapter = JsonListColumnAdapter(
                moshi, GetBillingBalancesResultNM.BalanceDetailsUiFieldNM::class.java
            )
        )
    )
}
