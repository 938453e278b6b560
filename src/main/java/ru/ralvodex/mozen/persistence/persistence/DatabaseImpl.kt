/*
 * Owns one SqlDriver, builds every per-table query implementation on it, and defines the schema
 * that driver creates. The constructor stores the column adapters, then creates the query
 * implementations in declaration order. Each one receives this object and the driver, so a write
 * in one implementation can reach listener lists through it. Callers reach the implementations
 * only through the Database getters, which return the internal properties typed as their public
 * query interfaces. Schema reports version 50 and, in create, issues one CREATE TABLE per table.
 */
package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import ru.ralvodex.mozen.persistence.Database
import ru.ralvodex.mozen.persistence.acquiring.AcquiringBindingQueries
import ru.ralvodex.mozen.persistence.acquiring.Acquiring_binding
import ru.ralvodex.mozen.persistence.balance.GasBalanceQueries
import ru.ralvodex.mozen.persistence.balance.MarketplaceBalanceQueries
import ru.ralvodex.mozen.persistence.balance.ParkBalanceQueries
import ru.ralvodex.mozen.persistence.balance.ShortParkBalanceQueries
import ru.ralvodex.mozen.persistence.balance.WithdrawFuelLimitsQueries
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistryQueries
import ru.ralvodex.mozen.persistence.individualentr.ParkEmploymentQueries
import ru.ralvodex.mozen.persistence.operationhistory.OperationHistoryCursorQueries
import ru.ralvodex.mozen.persistence.operationhistory.OperationHistoryTransactionQueries
import ru.ralvodex.mozen.persistence.parkreferral.ParkReferralQueries
import ru.ralvodex.mozen.persistence.balance.Gas_balance
import ru.ralvodex.mozen.persistence.balance.Marketplace_balance
import ru.ralvodex.mozen.persistence.balance.Park_balance
import ru.ralvodex.mozen.persistence.balance.Short_park_balance
import ru.ralvodex.mozen.persistence.balance.Withdraw_fuel_limits
import ru.ralvodex.mozen.persistence.cacheregistry.Cache_registry
import ru.ralvodex.mozen.persistence.fuel.FuelStationQueries
import ru.ralvodex.mozen.persistence.fuel.FuelTypeQueries
import ru.ralvodex.mozen.persistence.fuel.Fuel_station
import ru.ralvodex.mozen.persistence.marketplace.`Marketplace_discount$Adapter`
import ru.ralvodex.mozen.persistence.operationhistory.Operation_history_transaction
import ru.ralvodex.mozen.persistence.parkreferral.Park_referral
import ru.ralvodex.mozen.persistence.profile.UserProfileQueries
import ru.ralvodex.mozen.persistence.profile.User_profile
import ru.ralvodex.mozen.persistence.requisite.BankAccountRequisiteQueries
import ru.ralvodex.mozen.persistence.requisite.CardRequisiteQueries
import ru.ralvodex.mozen.persistence.requisite.Card_requisite
import ru.ralvodex.mozen.persistence.requisite.TinkoffBindingRequsiteQueries
import ru.ralvodex.mozen.persistence.requisite.Tinkoff_binding_requsite
import ru.ralvodex.mozen.persistence.support.SupportFaqQueries
import ru.ralvodex.mozen.persistence.support.SupportQuestionQueries

/**
 * The adapters kept as public properties can be read by any query implementation through the
 * DatabaseImpl it receives. All instances share the one driver passed here.
 */
public class DatabaseImpl(
  driver: SqlDriver,
  public val acquiringBindingAdapter: Acquiring_binding.Adapter,
  public val cacheRegistryAdapter: Cache_registry.Adapter,
  public val cardRequisiteAdapter: Card_requisite.Adapter,
  public val fuelStationAdapter: Fuel_station.Adapter,
  public val gasBalanceAdapter: Gas_balance.Adapter,
  public val marketplaceBalanceAdapter: Marketplace_balance.Adapter,
  marketplaceDiscountAdapter: `Marketplace_discount$Adapter`,
  public val operationHistoryTransactionAdapter: Operation_history_transaction.Adapter,
  public val parkBalanceAdapter: Park_balance.Adapter,
  public val parkReferralAdapter: Park_referral.Adapter,
  public val shortParkBalanceAdapter: Short_park_balance.Adapter,
  public val tinkoffBindingRequsiteAdapter: Tinkoff_binding_requsite.Adapter,
  public val userProfileAdapter: User_profile.Adapter,
  public val withdrawFuelLimitsAdapter: Withdraw_fuel_limits.Adapter
) : TransacterImpl(driver), Database {
  /**
   * Property initializers and the init block run top to bottom, so this is the first query
   * implementation built. Each one gets a reference to this DatabaseImpl before the constructor
   * returns. CardRequisiteQueriesImpl reads database.cardRequisiteQueries only inside notify
   * lambdas, which run on later writes, so by then that property is set.
   */
  internal val acquiringBindingQueries: AcquiringBindingQueriesImpl =
      AcquiringBindingQueriesImpl(this, driver)

  internal val cacheRegistryQueries: CacheRegistryQueriesImpl = CacheRegistryQueriesImpl(this, driver)

  internal val gasBalanceQueries: GasBalanceQueriesImpl = GasBalanceQueriesImpl(this, driver)

  internal val marketplaceBalanceQueries: MarketplaceBalanceQueriesImpl =
      MarketplaceBalanceQueriesImpl(this, driver)

  // These query holders are created but no reference to them is kept
  init {
    DummyQueriesImpl(driver)
    MarketplaceCategoryQueriesImpl(driver)
    CopyOnWriteArrayList<Any>()
    CopyOnWriteArrayList<Any>()
    MarketplaceDiscountQueriesImpl(driver)
    CopyOnWriteArrayList<Any>()
    CopyOnWriteArrayList<Any>()
  }

  internal val operationHistoryCursorQueries: OperationHistoryCursorQueriesImpl =
      OperationHistoryCursorQueriesImpl(this, driver)

  internal val operationHistoryTransactionQueries: OperationHistoryTransactionQueriesImpl =
      OperationHistoryTransactionQueriesImpl(this, driver)

  internal val parkBalanceQueries: ParkBalanceQueriesImpl = ParkBalanceQueriesImpl(this,
      driver)

  internal val parkEmploymentQueries: ParkEmploymentQueriesImpl =
      ParkEmploymentQueriesImpl(this, driver)

  internal val parkReferralQueries: ParkReferralQueriesImpl = ParkReferralQueriesImpl(this,
      driver)

  internal val shortParkBalanceQueries: ShortParkBalanceQueriesImpl =
      ShortParkBalanceQueriesImpl(this, driver)

  internal val withdrawFuelLimitsQueries: WithdrawFuelLimitsQueriesImpl =
      WithdrawFuelLimitsQueriesImpl(this, driver)

  /**
   * This is internal and is exposed to callers as CardRequisiteQueries through getCardQueries(). The
   * implementation reaches its own listener lists through this property when it notifies.
   */
  internal val cardRequisiteQueries: CardRequisiteQueriesImpl = CardRequisiteQueriesImpl(this,
      driver)

  internal val bankAccountRequisiteQueries: BankAccountRequisiteQueriesImpl =
      BankAccountRequisiteQueriesImpl(this, driver)

  internal val tinkoffBindingRequsiteQueries: TinkoffBindingRequsiteQueriesImpl =
      TinkoffBindingRequsiteQueriesImpl(this, driver)

  internal val userProfileQueries: UserProfileQueriesImpl = UserProfileQueriesImpl(this, driver)

  internal val fuelStationQueries: FuelStationQueriesImpl = FuelStationQueriesImpl(this, driver)

  internal val fuelTypeQueries: FuelTypeQueriesImpl = FuelTypeQueriesImpl(this, driver)

  internal val supportQuestionQueries: SupportQuestionQueriesImpl = SupportQuestionQueriesImpl(this,
      driver)

  internal val supportFaqQueries: SupportFaqQueriesImpl = SupportFaqQueriesImpl(this, driver)

  /**
   * Gives the driver the schema version and the statements for a new database. AndroidSqliteDriver
   * hands it to SQLiteOpenHelper, which calls create on a fresh file and migrate when the stored
   * version is lower.
   */
  public object Schema : SqlDriver.Schema {
    // An existing database stored at a lower number goes through migrate rather than create once
    // this value is raised.
    public override val version: Int
      get() = 50

    /**
     * One table per query file. Columns follow the order in which the queries read and bind them,
     * since every INSERT and SELECT * is positional.
     */
    public override fun create(driver: SqlDriver) {
      // Each DDL string runs once with no bound parameters, so no identifier and a count of 0 are
      // passed. In acquiring_binding, bank_name may be NULL while pan and expires may not.
      driver.execute(null, """
        |CREATE TABLE acquiring_binding (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  bank_name TEXT,
        |  pan TEXT NOT NULL,
        |  expires TEXT NOT NULL
        |)
        """.trimMargin(), 0)
      // is_default and is_resident are INTEGER because SQLite has no boolean type.
      // owner_middle_name is the only nullable column.
      driver.execute(null, """
        |CREATE TABLE bank_account_requisite (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  name TEXT NOT NULL,
        |  bank_name TEXT NOT NULL,
        |  is_default INTEGER NOT NULL,
        |  is_resident INTEGER NOT NULL,
        |  owner_first_name TEXT NOT NULL,
        |  owner_last_name TEXT NOT NULL,
        |  owner_middle_name TEXT,
        |  owner_inn TEXT NOT NULL,
        |  bic TEXT NOT NULL,
        |  opf TEXT NOT NULL,
        |  account_number TEXT NOT NULL
        |)
        """.trimMargin(), 0)
      // key is the only identity, so there is at most one row per key. valid_until is kept as an
      // INTEGER.
      driver.execute(null, """
        |CREATE TABLE cache_registry (
        |  key TEXT NOT NULL PRIMARY KEY,
        |  valid_until INTEGER NOT NULL
        |)
        """.trimMargin(), 0)
      // expires is the only nullable column, which matches the YearMonth? that
      // CardRequisiteQueriesImpl decodes. is_default holds the 1 or 0 that insertCard binds and
      // that getAll sorts on.
      driver.execute(null, """
        |CREATE TABLE card_requisite (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  name TEXT NOT NULL,
        |  bank_name TEXT NOT NULL,
        |  is_default INTEGER NOT NULL,
        |  pan TEXT NOT NULL,
        |  expires TEXT
        |)
        """.trimMargin(), 0)
      // lat and lon are REAL, the only floating-point columns in the schema. Every column is NOT
      // NULL.
      driver.execute(null, """
        |CREATE TABLE fuel_station (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  name TEXT NOT NULL,
        |  address TEXT NOT NULL,
        |  lat REAL NOT NULL,
        |  lon REAL NOT NULL,
        |  fuel_types TEXT NOT NULL,
        |  fuel_provider TEXT NOT NULL
        |)
        """.trimMargin(), 0)
      driver.execute(null, """
        |CREATE TABLE fuel_type (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  name TEXT NOT NULL
        |)
        """.trimMargin(), 0)
      // order_id is the only column that may be NULL. The balance and both suggestion columns are
      // stored as TEXT.
      driver.execute(null, """
        |CREATE TABLE gas_balance (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  balance TEXT NOT NULL,
        |  top_up_suggestions TEXT NOT NULL,
        |  payment_suggestions TEXT NOT NULL,
        |  order_id TEXT
        |)
        """.trimMargin(), 0)
      driver.execute(null, """
        |CREATE TABLE marketplace_balance (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  balance TEXT NOT NULL
        |)
        """.trimMargin(), 0)
      // Keyed by balance_id rather than id, so there is at most one row per balance. cursor may be
      // NULL.
      driver.execute(null, """
        |CREATE TABLE operation_history_cursor (
        |  balance_id TEXT NOT NULL PRIMARY KEY,
        |  cursor TEXT
        |)
        """.trimMargin(), 0)
      // balance_id is not unique here, so many transactions can share one balance. is_positive and
      // create_at are INTEGER, since SQLite has no boolean or date type.
      driver.execute(null, """
        |CREATE TABLE operation_history_transaction (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  balance_id TEXT NOT NULL,
        |  title TEXT NOT NULL,
        |  is_positive INTEGER NOT NULL,
        |  icon_id TEXT,
        |  amount TEXT NOT NULL,
        |  amount_highlight_color TEXT,
        |  status TEXT NOT NULL,
        |  status_highlight_color TEXT,
        |  create_at INTEGER NOT NULL
        |)
        """.trimMargin(), 0)
      // Several flags (is_gas_top_up_allowed, is_non_resident_withdraw_allowed, sbp_available,
      // round_to_rub) are INTEGER NOT NULL. withdrawal_restricted_reason, balance_topup_bank_name,
      // fuel_services and balance_topup_bank_names_list may be NULL.
      driver.execute(null, """
        |CREATE TABLE park_balance (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  pard_id TEXT NOT NULL,
        |  name TEXT NOT NULL,
        |  inn TEXT NOT NULL,
        |  balance TEXT NOT NULL,
        |  min_balance TEXT NOT NULL,
        |  requisite_limits TEXT NOT NULL,
        |  requisite_type TEXT NOT NULL,
        |  aggregator_type TEXT NOT NULL,
        |  withdrawal_restricted_reason TEXT,
        |  balance_details_ui_field TEXT NOT NULL,
        |  account_state_ui_field TEXT NOT NULL,
        |  is_gas_top_up_allowed INTEGER NOT NULL,
        |  is_non_resident_withdraw_allowed INTEGER NOT NULL,
        |  balance_topup_bank_name TEXT,
        |  sbp_available INTEGER NOT NULL,
        |  fuel_services TEXT,
        |  aggregator_driver_id TEXT NOT NULL,
        |  round_to_rub INTEGER NOT NULL,
        |  balance_topup_bank_names_list TEXT,
        |  employment_type TEXT NOT NULL
        |)
        """.trimMargin(), 0)
      driver.execute(null, """
        |CREATE TABLE park_employment (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  park_name TEXT NOT NULL,
        |  employment_tyoe TEXT NOT NULL,
        |  id_aggregator TEXT NOT NULL
        |)
        """.trimMargin(), 0)
      // Every column is NOT NULL, so an insert must supply all ten values.
      driver.execute(null, """
        |CREATE TABLE park_referral (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  park_ids TEXT NOT NULL,
        |  park_inn TEXT NOT NULL,
        |  park_name TEXT NOT NULL,
        |  aggregator_type TEXT NOT NULL,
        |  title TEXT NOT NULL,
        |  description_short TEXT NOT NULL,
        |  description_full TEXT NOT NULL,
        |  button TEXT NOT NULL,
        |  link TEXT NOT NULL
        |)
        """.trimMargin(), 0)
      // Only fuel_services may be NULL. park_id is not unique, so several rows can name the same
      // park.
      driver.execute(null, """
        |CREATE TABLE short_park_balance (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  park_id TEXT NOT NULL,
        |  name TEXT NOT NULL,
        |  balance TEXT NOT NULL,
        |  aggregator_type TEXT NOT NULL,
        |  fuel_services TEXT
        |)
        """.trimMargin(), 0)
      driver.execute(null, """
        |CREATE TABLE support_faq (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  title TEXT NOT NULL,
        |  description TEXT NOT NULL,
        |  icon TEXT NOT NULL,
        |  url TEXT NOT NULL
        |)
        """.trimMargin(), 0)
      driver.execute(null, """
        |CREATE TABLE support_question (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  title TEXT NOT NULL,
        |  url TEXT NOT NULL
        |)
        """.trimMargin(), 0)
      // Both pan and expires are NOT NULL here, whereas card_requisite allows a NULL expires.
      driver.execute(null, """
        |CREATE TABLE tinkoff_binding_requsite (
        |  id TEXT NOT NULL PRIMARY KEY,
        |  pan TEXT NOT NULL,
        |  expires TEXT NOT NULL
        |)
        """.trimMargin(), 0)
      // The primary key is phone, not an id, so a second row with the same phone conflicts on that
      // key. registration_date is the only nullable column.
      driver.execute(null, """
        |CREATE TABLE user_profile (
        |  phone TEXT NOT NULL PRIMARY KEY,
        |  name TEXT NOT NULL,
        |  referral_id TEXT NOT NULL,
        |  registration_date INTEGER
        |)
        """.trimMargin(), 0)
      // Keyed by balanceId, spelled in camel case unlike the other tables, so any SQL against this
      // table must use that exact column name.
      driver.execute(null, """
        |CREATE TABLE withdraw_fuel_limits (
        |  balanceId TEXT NOT NULL PRIMARY KEY,
        |  withdraw_fuel_limits_ui_fields TEXT NOT NULL
        |)
        """.trimMargin(), 0)
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }

  /**
   * Returns the same instance whose insertCard, deleteById and deleteAll notify this object's
   * cardRequisiteQueries lists. Queries obtained here therefore share one set of listeners with
   * those writes.
   */
  public override fun getCardQueries(): CardRequisiteQueries = cardRequisiteQueries

  public override fun getBankAccountQueries(): BankAccountRequisiteQueries =
      bankAccountRequisiteQueries

  public override fun getTinkoffBindingQueries(): TinkoffBindingRequsiteQueries =
      tinkoffBindingRequsiteQueries

  /**
   * The internal property and this getter share a name; the property's JVM getter is mangled as
   * internal, so the two do not clash.
   */
  public override fun getUserProfileQueries(): UserProfileQueries = userProfileQueries

  public override fun getFuelStationQueries(): FuelStationQueries = fuelStationQueries

  public override fun getFuelTypeQueries(): FuelTypeQueries = fuelTypeQueries

  public override fun getSupportQuestionQueries(): SupportQuestionQueries =
      supportQuestionQueries

  public override fun getSupportFaqQueries(): SupportFaqQueries = supportFaqQueries

  /**
   * The Java interfaces declare getters, which a Kotlin property cannot override, so each getter
   * hands out the internal property of the same name.
   */
  public override fun getAcquiringBindingQueries(): AcquiringBindingQueries = acquiringBindingQueries

  public override fun getCacheRegistryQueries(): CacheRegistryQueries = cacheRegistryQueries

  public override fun getGasBalanceQueries(): GasBalanceQueries = gasBalanceQueries

  public override fun getMarketplaceBalanceQueries(): MarketplaceBalanceQueries = marketplaceBalanceQueries

  public override fun getParkBalanceQueries(): ParkBalanceQueries = parkBalanceQueries

  public override fun getShortParkBalanceQueries(): ShortParkBalanceQueries = shortParkBalanceQueries

  public override fun getWithdrawFuelLimitsQueries(): WithdrawFuelLimitsQueries = withdrawFuelLimitsQueries

  /**
   * The getter name is shorter than the property it returns. getTransactionQueries and
   * getReferralQueries follow the same pattern.
   */
  public override fun getCursorQueries(): OperationHistoryCursorQueries = operationHistoryCursorQueries

  public override fun getTransactionQueries(): OperationHistoryTransactionQueries =
      operationHistoryTransactionQueries

  public override fun getParkEmploymentQueries(): ParkEmploymentQueries = parkEmploymentQueries

  public override fun getReferralQueries(): ParkReferralQueries = parkReferralQueries
}
