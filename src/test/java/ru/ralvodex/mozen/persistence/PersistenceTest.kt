/*
 * Checks that the app's persistence classes give back what they store. Each test writes rows
 * through one or more of them into a database built by the app's own SqlDriverProvider and
 * AndroidDatabaseProvider, then reads the rows back through their flows and queries and compares
 * them with the written objects. JSON and money columns pass through column adapters built over a
 * Moshi assembled here, so a row compares equal only if those adapters round-trip every field.
 * Every test body runs through io, off the test thread.
 */
package ru.ralvodex.mozen.persistence

import android.app.Application
import com.squareup.moshi.Moshi
import com.squareup.sqldelight.runtime.coroutines.mapToList
import com.squareup.sqldelight.runtime.coroutines.mapToOneOrNull
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDateTime
import org.threeten.bp.YearMonth
import ru.ralvodex.mozen.data.network.adapters.MoneyJsonAdapter
import ru.ralvodex.mozen.data.network.adapters.PolymorphicJsonAdapterFactory
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.AccountStateUiFieldNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BalanceDetailsUiFieldNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.RequisiteLimitsNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.RestrictedReasonNM
import ru.ralvodex.mozen.data.network.entities.gas.FuelProductNM
import ru.ralvodex.mozen.domain.entity.balance.AggregatorType
import ru.ralvodex.mozen.domain.entity.balance.BalanceType
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.persistence.acquiring.AcquiringBindingPersistenceImpl
import ru.ralvodex.mozen.persistence.acquiring.Acquiring_binding
import ru.ralvodex.mozen.persistence.adapter.MoneyJsonColumnAdapter
import ru.ralvodex.mozen.persistence.adapter.MoneyJsonListColumnAdapter
import ru.ralvodex.mozen.persistence.balance.Gas_balance
import ru.ralvodex.mozen.persistence.balance.Park_balance
import ru.ralvodex.mozen.persistence.balance.common.BalancePersistenceImpl
import ru.ralvodex.mozen.persistence.balance.gas.GasBalancePersistenceImpl
import ru.ralvodex.mozen.persistence.balance.park.ParkBalancePersistenceImpl
import ru.ralvodex.mozen.persistence.balance.park.WithdrawFuelLimitPersistenceImpl
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistryImpl
import ru.ralvodex.mozen.persistence.di.AndroidDatabaseProvider
import ru.ralvodex.mozen.persistence.di.SqlDriverProvider
import ru.ralvodex.mozen.persistence.fuel.Fuel_station
import ru.ralvodex.mozen.persistence.fuel.station.FuelStationPersistenceImpl
import ru.ralvodex.mozen.persistence.operationhistory.Operation_history_cursor
import ru.ralvodex.mozen.persistence.operationhistory.Operation_history_transaction
import ru.ralvodex.mozen.persistence.operationhistory.cursor.OperationHistoryCursorPersistenceImpl
import ru.ralvodex.mozen.persistence.operationhistory.operation.OperationHistoryTransactionPersistenceImpl
import ru.ralvodex.mozen.persistence.requisite.Bank_account_requisite
import ru.ralvodex.mozen.persistence.requisite.Card_requisite
import ru.ralvodex.mozen.persistence.requisite.Tinkoff_binding_requsite
import ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistenceImpl
import ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistenceImpl
import ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistenceImpl

/**
 * A plain Application replaces the app's own, so none of the app's start-up code runs around these
 * tests.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PersistenceTest {

    // The network layer's Moshi is not in the build yet: this one has its Money adapter and the
    // polymorphic factories the balance columns need.
    private val moshi = Moshi.Builder()
        .add(PolymorphicJsonAdapterFactory<BalanceDetailsUiFieldNM>(BalanceDetailsUiFieldNM::class.java, "type", "data",
            listOf("TextRow"), listOf(BalanceDetailsUiFieldNM.TextRowNM::class.java)))
        .add(PolymorphicJsonAdapterFactory<AccountStateUiFieldNM>(AccountStateUiFieldNM::class.java, "type", "data",
            emptyList(), emptyList()))
        .addLast(MoneyJsonAdapter())
        .build()

    /**
     * The driver opens the database over the Robolectric application context; the database gets
     * the Moshi and both money column adapters for its JSON-typed columns.
     */
    private val driver = SqlDriverProvider(RuntimeEnvironment.getApplication()).get()
    private val database = AndroidDatabaseProvider(
        driver, moshi, MoneyJsonColumnAdapter(moshi), MoneyJsonListColumnAdapter(moshi)
    ).get()

    /**
     * Every money value in these tests is built here, in RUB.
     */
    private fun rub(amount: Long) = Money(amount, Currency.RUB)

    // Writes must run off the main thread, which is the test thread under Robolectric.
    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun balancesAreReadBackAsWritten() = io {
        // A gas balance whose two money lists go through the list column adapter.
        val gas = Gas_balance("gas-1", rub(1050), listOf(rub(500), rub(1000)), emptyList(), null)
        GasBalancePersistenceImpl(database).saveAll(listOf(gas))
        // Fills every park balance column, including the JSON-encoded limits, the restricted
        // reason with its nested data and the polymorphic detail rows, plus enum and list columns;
        // the equality checks below fail if any one of them comes back different.
        val park = Park_balance(
            "park-1", "p1", "Park", "7700", rub(20000), rub(100),
            listOf(RequisiteLimitsNM("card", rub(10000), rub(100), null)),
            RequisiteType.Card, AggregatorType.Yandex,
            RestrictedReasonNM("No contract", "NoContract", RestrictedReasonNM.DateNM("https://x")),
            listOf(BalanceDetailsUiFieldNM.TextRowNM("Limit", "1000")), emptyList(),
            true, false, null, true, listOf("benzuber"), "driver-1", false, listOf("tinkoff"), "park_employee"
        )
        val parkPersistence = ParkBalancePersistenceImpl(database)
        parkPersistence.saveAll(listOf(park))
        val limits = WithdrawFuelLimitPersistenceImpl(database)
        // Fuel limits are kept per balance id, apart from the balance row itself.
        limits.insertLimits("park-1", listOf(BalanceDetailsUiFieldNM.TextRowNM("Daily", "500")))

        // first() takes the flow's current emission, so each check reads what is stored at that
        // moment.
        assertEquals(listOf(gas), GasBalancePersistenceImpl(database).allAsFlow().first())
        assertEquals(park, parkPersistence.get("park-1").first())
        assertEquals(listOf(park), parkPersistence.getAll().first())
        // The detail row decodes back to TextRowNM only through the polymorphic factory registered
        // for the type label "TextRow".
        assertEquals("Daily", (limits.selectLimits("park-1")!!.withdrawFuelLimitsUiFields.single() as BalanceDetailsUiFieldNM.TextRowNM).label)
        // A balance id with no saved limits reads as null.
        assertNull(limits.selectLimits("gas-1"))
        val types = BalancePersistenceImpl(database)
        // getBalanceType finds an id in either balance table; an id found in neither gives null.
        assertEquals(BalanceType.Park, types.getBalanceType("park-1"))
        assertEquals(BalanceType.Gas, types.getBalanceType("gas-1"))
        assertNull(types.getBalanceType("none"))
    }

    @Test
    fun requisitesAreReadBackWithTheDefaultCardFirst() = io {
        val cards = CardRequisitePersistenceImpl(database)
        val plain = Card_requisite("c1", "Salary", "sber", false, "4276 **** 0001", null)
        val default = Card_requisite("c2", "Main", "tinkoff", true, "5536 **** 0002", YearMonth.of(2027, 3))
        // The default card is saved second.
        cards.saveAll(listOf(plain, default))
        val account = Bank_account_requisite("b1", "Account", "sber", true, true, "Ivan", "Petrov", null,
            "7700", "044525225", "individual", "40817810000000000001")
        BankAccountRequisitePersistenceImpl(database).saveAll(listOf(account))
        val binding = Tinkoff_binding_requsite("t1", "4377 **** 0003", YearMonth.of(2026, 12))
        TinkoffBindingRequisitePersistenceImpl(database).saveAll(listOf(binding))

        // getAll still puts the default card first, ahead of the card saved before it.
        assertEquals(listOf(default, plain), cards.getAll().first())
        assertEquals(plain, cards.get("c1").first())
        // Cards and bank accounts are separate tables, so a bank account's id is not found among
        // the cards.
        assertNull(cards.get("b1").first())
        assertEquals(account, BankAccountRequisitePersistenceImpl(database).get("b1").first())
        assertEquals(listOf(binding), TinkoffBindingRequisitePersistenceImpl(database).getAll().first())
    }

    @Test
    fun historyKeepsItsCursorAndComesNewestFirst() = io {
        val transactions = OperationHistoryTransactionPersistenceImpl(database)
        val cursors = OperationHistoryCursorPersistenceImpl(database)
        val older = Operation_history_transaction("o1", "park-1", "Top-up", true, "card", rub(1000), null,
            "done", null, LocalDateTime.of(2024, 1, 1, 10, 0))
        val newer = Operation_history_transaction("o2", "park-1", "Withdrawal", false, null, rub(500), "red",
            "pending", "grey", LocalDateTime.of(2024, 1, 2, 10, 0))
        // Same fields as the older row but under another balance, so per-balance queries must
        // leave it out.
        val other = older.copy(id = "o3", balance_id = "park-2")
        // Saved oldest first; get returns park-1's rows newest first by their time.
        transactions.save(listOf(older, newer, other))
        // One paging cursor row per balance id, written by updateById.
        cursors.updateById(Operation_history_cursor("park-1", "page-2"))

        assertEquals(listOf(newer, older), transactions.get("park-1").mapToList().first())
        // Counts only park-1's two rows, not the third row under park-2.
        assertEquals(2L, transactions.getHistoryCount("park-1"))
        assertEquals("page-2", cursors.getById("park-1").mapToOneOrNull().first()?.cursor)

        // Writing a null cursor keeps the row and only empties its cursor column.
        cursors.updateById(Operation_history_cursor("park-1", null))
        assertNull(cursors.getById("park-1").mapToOneOrNull().first()!!.cursor)
        // Deleting by balance id clears only park-1, so park-2 keeps its one row and the cursor
        // table ends empty.
        transactions.deleteById("park-1")
        cursors.deleteById("park-1")
        assertEquals(0L, transactions.getHistoryCount("park-1"))
        assertEquals(1L, transactions.getHistoryCount("park-2"))
        assertEquals(emptyList<Operation_history_cursor>(), cursors.getAll().first())
    }

    @Test
    fun fuelStationsAreStoredWithTheirFuelTypes() = io {
        val stations = FuelStationPersistenceImpl(database)
        val station = Fuel_station("s1", "Station", "Main st. 1", 55.75, 37.61,
            listOf(FuelProductNM("95", "AI-95", rub(5500))), "benzuber")
        // Two stations, the second with an empty fuel type list, so both a filled and an empty
        // list are encoded.
        stations.saveAll(listOf(station, station.copy(id = "s2", fuel_types = emptyList())))

        // observeStation returns the station with its fuel products decoded from the list column.
        assertEquals(station, stations.observeStation("s1").first())
        assertEquals(2, stations.findAllFuel().first().size)
        // clearAll leaves no station behind.
        stations.clearAll()
        assertEquals(emptyList<Fuel_station>(), stations.findAllFuel().first())
    }

    @Test
    fun deletedRowsAndCacheKeysAreGone() = io {
        val bindings = AcquiringBindingPersistenceImpl(database)
        // One binding with a null second field and one with it set, so the nullable column is
        // stored both ways.
        bindings.saveAll(listOf(
            Acquiring_binding("a1", null, "2200 **** 0004", YearMonth.of(2025, 1)),
            Acquiring_binding("a2", "sber", "2200 **** 0005", YearMonth.of(2025, 2))
        ))
        bindings.delete("a1")
        assertEquals(listOf("a2"), bindings.getAll().first().map { it.id })

        val registry = CacheRegistryImpl(database)
        // A key never saved counts as expired; saving it makes it fresh, and deleting it makes it
        // expired and unknown to the registry again.
        assertTrue(registry.expired("REQUISITE"))
        registry.save("REQUISITE")
        assertFalse(registry.expired("REQUISITE"))
        registry.delete("REQUISITE")
        assertTrue(registry.expired("REQUISITE"))
        assertFalse(registry.contains("REQUISITE"))
    }
}
