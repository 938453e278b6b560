/*
 * Builds the concrete DatabaseImpl from a SqlDriver and one column adapter per table that stores
 * custom types. It only forwards each snake_case parameter to the matching camelCase constructor
 * argument of DatabaseImpl. It does not validate, open or migrate anything. The result is returned
 * as the Database type, so callers never depend on the implementation class.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.db.SqlDriver
import kotlin.reflect.KClass
import ru.ralvodex.mozen.persistence.Database
import ru.ralvodex.mozen.persistence.acquiring.Acquiring_binding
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
import ru.ralvodex.mozen.persistence.profile.User_profile
import ru.ralvodex.mozen.persistence.requisite.Card_requisite
import ru.ralvodex.mozen.persistence.requisite.Tinkoff_binding_requsite

/**
 * Declared on KClass<Database> so it is called as Database::class.create(...), and the receiver
 * value itself is never read. Every adapter is required. The marketplace discount adapter is a
 * separate type whose name contains a dollar sign, which is why it is imported in backticks.
 */
internal fun KClass<Database>.create(
  driver: SqlDriver,
  acquiring_bindingAdapter: Acquiring_binding.Adapter,
  cache_registryAdapter: Cache_registry.Adapter,
  card_requisiteAdapter: Card_requisite.Adapter,
  fuel_stationAdapter: Fuel_station.Adapter,
  gas_balanceAdapter: Gas_balance.Adapter,
  marketplace_balanceAdapter: Marketplace_balance.Adapter,
  marketplace_discountAdapter: `Marketplace_discount$Adapter`,
  operation_history_transactionAdapter: Operation_history_transaction.Adapter,
  park_balanceAdapter: Park_balance.Adapter,
  park_referralAdapter: Park_referral.Adapter,
  short_park_balanceAdapter: Short_park_balance.Adapter,
  tinkoff_binding_requsiteAdapter: Tinkoff_binding_requsite.Adapter,
  user_profileAdapter: User_profile.Adapter,
  withdraw_fuel_limitsAdapter: Withdraw_fuel_limits.Adapter
): Database = DatabaseImpl(
  driver = driver,
  acquiringBindingAdapter = acquiring_bindingAdapter,
  cacheRegistryAdapter = cache_registryAdapter,
  cardRequisiteAdapter = card_requisiteAdapter,
  fuelStationAdapter = fuel_stationAdapter,
  gasBalanceAdapter = gas_balanceAdapter,
  marketplaceBalanceAdapter = marketplace_balanceAdapter,
  marketplaceDiscountAdapter = marketplace_discountAdapter,
  operationHistoryTransactionAdapter = operation_history_transactionAdapter,
  parkBalanceAdapter = park_balanceAdapter,
  parkReferralAdapter = park_referralAdapter,
  shortParkBalanceAdapter = short_park_balanceAdapter,
  tinkoffBindingRequsiteAdapter = tinkoff_binding_requsiteAdapter,
  userProfileAdapter = user_profileAdapter,
  withdrawFuelLimitsAdapter = withdraw_fuel_limitsAdapter
)
