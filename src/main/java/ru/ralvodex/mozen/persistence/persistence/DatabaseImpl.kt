package ru.ralvodex.mozen.persistence.persistence

import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import java.util.concurrent.CopyOnWriteArrayList
import ru.ralvodex.mozen.persistence.Database
import ru.ralvodex.mozen.persistence.acquiring.Acquiring_binding
import ru.ralvodex.mozen.persistence.balance.Gas_balance
import ru.ralvodex.mozen.persistence.balance.Marketplace_balance
import ru.ralvodex.mozen.persistence.balance.Park_balance
import ru.ralvodex.mozen.persistence.balance.Short_park_balance
import ru.ralvodex.mozen.persistence.balance.Withdraw_fuel_limits
import ru.ralvodex.mozen.persistence.cacheregistry.Cache_registry
import ru.ralvodex.mozen.persistence.fuel.FuelStationQueries
import ru.ralvodex.mozen.persistence.fuel.FuelTypeQueries
import ru.ralvodex.mozen.persistence.fuel.Fuel_station
import ru.ralvodex.mozen.persistence.marketplace.Marketplace_discount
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
 * marketplaceDiscountAdapter has no val, so it is only visible during construction and is not kept
 * as a property.
 */
public class DatabaseImpl(
  driver: SqlDriver,
  public val acquiringBindingAdapter: Acquiring_binding.Adapter,
  public val cacheRegistryAdapter: Cache_registry.Adapter,
  public val cardRequisiteAdapter: Card_requisite.Adapter,
  public val fuelStationAdapter: Fuel_station.Adapter,
  public val gasBalanceAdapter: Gas_balance.Adapter,
  public val marketplaceBalanceAdapter: Marketplace_balance.Adapter,
  marketplaceDiscountAdapter: Marketplace_discount.Adapter,
  public val operationHistoryTransactionAdapter: Operation_history_transaction.Adapter,
  public val parkBalanceAdapter: Park_balance.Adapter,
  public val parkReferralAdapter: Park_referral.Adapter,
  public val shortParkBalanceAdapter: Short_park_balance.Adapter,
  public val tinkoffBindingRequsiteAdapter: Tinkoff_binding_requsite.Adapter,
  public val userProfileAdapter: User_profile.Adapter,
  public val withdrawFuelLimitsAdapter: Withdraw_fuel_limits.Adapter
) : TransacterImpl(driver), Database {
  /**
   * Property initialisers run in declaration order, and each one receives this before construction
   * has finished. CardRequisiteQueriesImpl reads database only inside the notifyQueries lambdas,
   * which run later, so it never sees a partly built instance.
   */
  public override val acquiringBindingQueries: AcquiringBindingQueriesImpl =
      AcquiringBindingQueriesImpl(this, driver)

  public override val cacheRegistryQueries: CacheRegistryQueriesImpl = CacheRegistryQueriesImpl(this, driver)

  public override val gasBalanceQueries: GasBalanceQueriesImpl = GasBalanceQueriesImpl(this, driver)

  public override val marketplaceBalanceQueries: MarketplaceBalanceQueriesImpl =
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

  public override val cursorQueries: OperationHistoryCursorQueriesImpl =
      OperationHistoryCursorQueriesImpl(this, driver)

  public override val transactionQueries: OperationHistoryTransactionQueriesImpl =
      OperationHistoryTransactionQueriesImpl(this, driver)

  public override val parkBalanceQueries: ParkBalanceQueriesImpl = ParkBalanceQueriesImpl(this,
      driver)

  public override val parkEmploymentQueries: ParkEmploymentQueriesImpl =
      ParkEmploymentQueriesImpl(this, driver)

  public override val referralQueries: ParkReferralQueriesImpl = ParkReferralQueriesImpl(this,
      driver)

  public override val shortParkBalanceQueries: ShortParkBalanceQueriesImpl =
      ShortParkBalanceQueriesImpl(this, driver)

  public override val withdrawFuelLimitsQueries: WithdrawFuelLimitsQueriesImpl =
      WithdrawFuelLimitsQueriesImpl(this, driver)

  /**
   * This is internal and is exposed to callers as CardRequisiteQueries through cardQueries(). The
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
   * SqlDelight drivers compare version with the version stored in the database file to decide
   * whether to call create or migrate. Raising it to 51 would make existing version 50 databases
   * go through migrate(driver, 50, 51).
   */
  public object Schema : SqlDriver.Schema {
    public override val version: Int
      get() = 50

    public override fun create(driver: SqlDriver) {
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int
    ) {
    }
  }

  /**
   * This returns the same instance on every call, so all callers share one set of listener lists
   * and a write through any of them notifies every live query.
   */
  public override fun cardQueries(): CardRequisiteQueries = cardRequisiteQueries

  /**
   * This returns the single instance created during construction.
   */
  public override fun bankAccountQueries(): BankAccountRequisiteQueries =
      bankAccountRequisiteQueries

  public override fun tinkoffBindingQueries(): TinkoffBindingRequsiteQueries =
      tinkoffBindingRequsiteQueries

  /**
   * The property and the function share a name. Kotlin keeps them apart because one is a property
   * and the other is a function call.
   */
  public override fun userProfileQueries(): UserProfileQueries = userProfileQueries

  public override fun fuelStationQueries(): FuelStationQueries = fuelStationQueries

  public override fun fuelTypeQueries(): FuelTypeQueries = fuelTypeQueries

  public override fun supportQuestionQueries(): SupportQuestionQueries =
      supportQuestionQueries

  public override fun supportFaqQueries(): SupportFaqQueries = supportFaqQueries
}
