/*
 * Builds the root SqlDelight Database over the injected driver and gives each table with custom
 * column types an adapter that maps stored values to Kotlin types. Money columns reuse the two
 * injected money adapters, and gas_balance's top-up and payment suggestions share one list
 * adapter. Structured columns get a JsonListColumnAdapter or JsonColumnAdapter built here from the
 * shared Moshi and an element class. Date columns use YearMonthAdapter or LocalDateTimeAdapter.
 * Because the binding uses providesSingleton, the result is the one Database that every schema
 * interface resolves to.
 */
package ru.ralvodex.mozen.persistence.di

import com.squareup.moshi.Moshi
import com.squareup.sqldelight.db.SqlDriver
import javax.inject.Inject
import javax.inject.Provider
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM
import ru.ralvodex.mozen.data.network.entities.gas.FuelProductNM
import ru.ralvodex.mozen.persistence.Database
import ru.ralvodex.mozen.persistence.acquiring.Acquiring_binding
import ru.ralvodex.mozen.persistence.adapter.AggregatorTypeAdapter
import ru.ralvodex.mozen.persistence.adapter.JsonColumnAdapter
import ru.ralvodex.mozen.persistence.adapter.JsonListColumnAdapter
import ru.ralvodex.mozen.persistence.adapter.LocalDateTimeAdapter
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
import ru.ralvodex.mozen.persistence.marketplace.`Marketplace_discount$Adapter`
import ru.ralvodex.mozen.persistence.operationhistory.Operation_history_transaction
import ru.ralvodex.mozen.persistence.parkreferral.Park_referral
import ru.ralvodex.mozen.persistence.persistence.create
import ru.ralvodex.mozen.persistence.profile.User_profile
import ru.ralvodex.mozen.persistence.requisite.Card_requisite
import ru.ralvodex.mozen.persistence.requisite.Tinkoff_binding_requsite

/**
 * moshi drives every JSON column adapter created in get, while the money adapters arrive already
 * built as injected singletons.
 */
internal class AndroidDatabaseProvider @Inject constructor(
    private val driver: SqlDriver,
    private val moshi: Moshi,
    private val moneyAdapter: MoneyJsonColumnAdapter,
    private val moneyListAdapter: MoneyJsonListColumnAdapter
) : Provider<Database> {

    /**
     * Tables are matched to their adapters through named arguments of create. Every
     * JsonListColumnAdapter and JsonColumnAdapter is built fresh in this call. The four
     * String-list columns each get their own instance: fuelServices on park_balance and on
     * short_park_balance, balanceTopupBankNames and park_ids. The BalanceDetailsUiFieldNM list
     * type serves both park_balance's balanceDetailsUiFields and withdraw_fuel_limits' single
     * column. The user_profile and marketplace_discount adapters take no arguments here. Since the
     * binding keeps the returned Database, this construction runs once for the scope holding that
     * binding.
     */
    override fun get() = Database::class.create(
        driver = driver,
        acquiring_bindingAdapter = Acquiring_binding.Adapter(
            expiresAdapter = YearMonthAdapter
        ),
        gas_balanceAdapter = Gas_balance.Adapter(
            balanceAdapter = moneyAdapter,
            topUpSuggestionsAdapter = moneyListAdapter,
            paymentSuggestionsAdapter = moneyListAdapter
        ),
        marketplace_balanceAdapter = Marketplace_balance.Adapter(
            balanceAdapter = moneyAdapter
        ),
        park_balanceAdapter = Park_balance.Adapter(
            balanceAdapter = moneyAdapter,
            minBalanceAdapter = moneyAdapter,
            requisiteLimitsAdapter = JsonListColumnAdapter(
                moshi, GetBillingBalancesResultNM.RequisiteLimitsNM::class.java
            ),
            restrictedReasonAdapter = JsonColumnAdapter(
                moshi, GetBillingBalancesResultNM.RestrictedReasonNM::class.java
            ),
            balanceDetailsUiFieldsAdapter = JsonListColumnAdapter(
                moshi, GetBillingBalancesResultNM.BalanceDetailsUiFieldNM::class.java
            ),
            accountStateUiFieldsAdapter = JsonListColumnAdapter(
                moshi, GetBillingBalancesResultNM.AccountStateUiFieldNM::class.java
            ),
            fuelServicesAdapter = JsonListColumnAdapter(moshi, String::class.java),
            balanceTopupBankNamesAdapter = JsonListColumnAdapter(moshi, String::class.java)
        ),
        marketplace_discountAdapter = `Marketplace_discount$Adapter`(),
        operation_history_transactionAdapter = Operation_history_transaction.Adapter(
            amountAdapter = moneyAdapter
        ),
        cache_registryAdapter = Cache_registry.Adapter(
            valid_untilAdapter = LocalDateTimeAdapter
        ),
        card_requisiteAdapter = Card_requisite.Adapter(
            expiredAtAdapter = YearMonthAdapter
        ),
        tinkoff_binding_requsiteAdapter = Tinkoff_binding_requsite.Adapter(
            expiredAtAdapter = YearMonthAdapter
        ),
        park_referralAdapter = Park_referral.Adapter(
            park_idsAdapter = JsonListColumnAdapter(moshi, String::class.java),
            aggregatorAdapter = AggregatorTypeAdapter
        ),
        fuel_stationAdapter = Fuel_station.Adapter(
            fuel_typesAdapter = JsonListColumnAdapter(moshi, FuelProductNM::class.java)
        ),
        short_park_balanceAdapter = Short_park_balance.Adapter(
            balanceAdapter = moneyAdapter,
            fuelServicesAdapter = JsonListColumnAdapter(moshi, String::class.java)
        ),
        user_profileAdapter = User_profile.Adapter(),
        withdraw_fuel_limitsAdapter = Withdraw_fuel_limits.Adapter(
            columnAdapter = JsonListColumnAdapter(
                moshi, GetBillingBalancesResultNM.BalanceDetailsUiFieldNM::class.java
            )
        )
    )
}
