/*
 * Checks the app's Moshi adapters for money, dates, year-month, bank names and polymorphic
 * balances. The tests read wire JSON, compare the result with expected values, and write it back
 * where a round trip is required. Bad input must surface as JsonDataException, sometimes wrapping
 * the adapter's own cause. This is a plain JUnit test with no Robolectric.
 */
package ru.ralvodex.mozen.data.network

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.YearMonth
import ru.ralvodex.base.core.util.DataMappingException
import ru.ralvodex.mozen.data.network.adapters.BankNameJsonAdapter
import ru.ralvodex.mozen.data.network.adapters.LocalDateJsonAdapter
import ru.ralvodex.mozen.data.network.adapters.LocalDateTimeJsonAdapter
import ru.ralvodex.mozen.data.network.adapters.MoneyJsonAdapter
import ru.ralvodex.mozen.data.network.adapters.PolymorphicJsonAdapterFactory
import ru.ralvodex.mozen.data.network.adapters.YearMonthJsonAdapter
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BalanceDetailsUiFieldNM
import ru.ralvodex.mozen.data.network.entities.balances.GetBillingBalancesResultNM.BillingBalanceNM
import ru.ralvodex.mozen.data.network.entities.requisites.RequisiteNM
import ru.ralvodex.mozen.domain.entity.money.Currency
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.domain.entity.requisite.BankName

class JsonAdaptersTest {

    // The app's adapters, registered as DataSourceNetworkBindings does (only the subtypes used here).
    private val moshi = Moshi.Builder()
        .add(LocalDateTimeJsonAdapter())
        .add(YearMonthJsonAdapter())
        .add(LocalDateJsonAdapter())
        .add(BankNameJsonAdapter())
        .addLast(MoneyJsonAdapter())
        .add(PolymorphicJsonAdapterFactory.of(BalanceDetailsUiFieldNM::class.java, "type", "data")
            .withSubtype(BalanceDetailsUiFieldNM.MoneyRowNM::class.java, "MoneyRow")
            .withSubtype(BalanceDetailsUiFieldNM.GenericNM::class.java, "Generic"))
        .add(PolymorphicJsonAdapterFactory.of(GetBillingBalancesResultNM.AccountStateUiFieldNM::class.java, "type", "data")
            .withSubtype(GetBillingBalancesResultNM.AccountStateUiFieldNM.AccountStateNM::class.java, "AccountState"))
        .add(PolymorphicJsonAdapterFactory.of(BillingBalanceNM::class.java, "balanceType")
            .withSubtype(BillingBalanceNM.ParkBalanceNM::class.java, "park")
            .withSubtype(BillingBalanceNM.BonusBalanceNM::class.java, "bonus"))
        .build()

    /**
     * Money JSON using the wire ruble code "RUR", which the adapter reads as Currency.RUB.
     */
    private fun rub(amount: Long) = """{"amount":$amount,"currency":"RUR"}"""

    @Test
    fun moneyReadsTheWireCurrenciesAndWritesOnlyRubles() {
        val adapter = moshi.adapter(Money::class.java)
        val money = adapter.fromJson(rub(15050))
        assertEquals(Money(15050, Currency.RUB), money)
        // Written back, currency comes before amount and stays "RUR". The string comparison pins
        // that exact order.
        assertEquals("""{"currency":"RUR","amount":15050}""", adapter.toJson(money))
        // Other wire codes map too: "MOZ" to MOZ and "l" to LITER.
        assertEquals(Money(7, Currency.MOZ), adapter.fromJson("""{"currency":"MOZ","amount":7}"""))
        assertEquals(Money(1250, Currency.LITER), adapter.fromJson("""{"amount":1250,"currency":"l"}"""))
        // An unknown currency code fails with JsonDataException wrapping a DataMappingException. A
        // missing amount also fails.
        val unknown = assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"amount":1,"currency":"USD"}""") }
        assertTrue(unknown.cause is DataMappingException)
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"currency":"RUR"}""") }
        // Only rubles can be written. A MOZ amount throws, with IllegalStateException as the
        // cause.
        val bonus = assertThrows(JsonDataException::class.java) { adapter.toJson(Money(7, Currency.MOZ)) }
        assertTrue(bonus.cause is IllegalStateException)
    }

    @Test
    fun datesReadInDeviceTimeAndWriteBack() {
        val deviceZone = TimeZone.getDefault()
        // The zone is pinned to UTC so the offset converts to a known local time: 12:30 at +03:00
        // is 09:30 UTC. The finally block restores the device zone for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            val dateTime = moshi.adapter(LocalDateTime::class.java)
            assertEquals(LocalDateTime.of(2024, 5, 1, 9, 30), dateTime.fromJson("\"2024-05-01T12:30:00+03:00\""))
            // Writing prints the local time with no offset.
            assertEquals("\"2024-05-01T09:30:00\"", dateTime.toJson(LocalDateTime.of(2024, 5, 1, 9, 30)))
            // An empty string reads as null instead of failing.
            assertNull(dateTime.fromJson("\"\""))
        } finally {
            TimeZone.setDefault(deviceZone)
        }
        val date = moshi.adapter(LocalDate::class.java)
        assertEquals("\"2024-05-01\"", date.toJson(date.fromJson("\"2024-05-01\"")))
        val yearMonth = moshi.adapter(YearMonth::class.java)
        // Year-month uses the compact yyyyMM form in both directions: "202705" is May 2027.
        assertEquals(YearMonth.of(2027, 5), yearMonth.fromJson("\"202705\""))
        assertEquals("\"202705\"", yearMonth.toJson(YearMonth.of(2027, 5)))
    }

    @Test
    fun balancesAreReadByTheirLabelsAndRoundTrip() {
        // Keys are in mixed order, and the Generic field puts "data" before "type", so reading
        // must not depend on where the label appears.
        val park = """{"balanceType":"park","requisites":[{"id":"r1","maxWithdrawAmount":${rub(100000)}}],
            "nonResidentWithdrawAllowed":false,"minBalance":0,"balanceId":"p1","parkId":"park-1","text":"Park",
            "balance":${rub(250000)},"withdrawRequisiteType":"card","aggregatorType":"yandex","parkInn":"7700000000",
            "balanceDetailsUiFields":[{"type":"MoneyRow","data":{"label":"Min","money":${rub(10000)}}},
              {"data":{"parkFuelLimit":300000},"type":"Generic"}],
            "accountStateUiFields":[{"type":"AccountState","data":{"icon":"debt","label":"Debt","money":${rub(500)}}}],
            "fuelCardTopupAllowed":true,"fuelCardTopupMinAmount":${rub(100)},"fuelCardTopupMaxAmount":${rub(500000)},
            "balanceTopupMinAmount":${rub(100)},"sbpAvailable":true}"""
        val bonus = """{"balanceType":"bonus","balanceId":"b1","balance":{"amount":500,"currency":"MOZ"}}"""
        // The bonus comes first in the array, and the list keeps that order.
        val result = moshi.adapter(GetBillingBalancesResultNM::class.java).fromJson("""{"balances":[$bonus,$park]}""")!!

        assertEquals(BillingBalanceNM.BonusBalanceNM("b1", Money(500, Currency.MOZ)), result.balances!![0])
        val parkBalance = result.balances!![1] as BillingBalanceNM.ParkBalanceNM
        assertEquals(
            listOf(BalanceDetailsUiFieldNM.MoneyRowNM("Min", Money(10000, Currency.RUB)), BalanceDetailsUiFieldNM.GenericNM(300000)),
            parkBalance.balanceDetailsUiFields)
        assertEquals("Debt", (parkBalance.accountStateUiFields!!.single() as GetBillingBalancesResultNM.AccountStateUiFieldNM.AccountStateNM).label)
        // Fields absent from the JSON take defaults: aggregatorDriverId becomes "0" and
        // fuelChannels an empty list.
        assertEquals("0", parkBalance.aggregatorDriverId)
        assertEquals(emptyList<String>(), parkBalance.fuelChannels)
        val balanceAdapter = moshi.adapter(BillingBalanceNM::class.java)
        // A park balance written and read back equals the original, including its nested
        // polymorphic fields.
        assertEquals(parkBalance, balanceAdapter.fromJson(balanceAdapter.toJson(parkBalance)))
        // "fuel" has no registered subtype, so reading fails.
        assertThrows(JsonDataException::class.java) { balanceAdapter.fromJson("""{"balanceType":"fuel"}""") }
    }

    @Test
    fun bankNamesAndCardExpiryAreRead() {
        val card = moshi.adapter(RequisiteNM.CardNM::class.java)
        val json = """{"id":"c1","name":"Main","bankNameAlias":"vtb24","default":true,"pan":"4276********1234","expires":"202705"}"""
        val read = card.fromJson(json)!!
        // "vtb24" maps to BankName.Vtb. The last check shows that an unknown alias reads as null
        // rather than failing.
        assertEquals(BankName.Vtb, read.bankNameAlias)
        assertEquals(YearMonth.of(2027, 5), read.expires)
        // A round trip keeps both the alias and the expiry.
        assertEquals(read, card.fromJson(card.toJson(read)))
        assertNull(card.fromJson(json.replace("vtb24", "mybank"))!!.bankNameAlias)
    }
}
