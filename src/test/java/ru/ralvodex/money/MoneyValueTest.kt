/*
 * Checks that money values stay as a scaled Long while they fit and fall back to BigDecimal beyond
 * that. It also checks that printing, adding, comparing, multiplying, dividing and rounding agree
 * across scales and across both kinds. MoneyLongValue takes the scale first and the unscaled Long
 * second.
 */
package ru.ralvodex.money

import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MoneyValueTest {

    private fun money(s: String) = MoneyValueFactory.fromBigDecimal(BigDecimal(s))

    @Test
    fun keepsLongFormAndDropsTrailingZeros() {
        val value = money("10.500")
        // Parsing 10.500 yields the Long form despite its trailing zeros, which printing and
        // equality then ignore.
        assertTrue(value is MoneyLongValue)
        assertEquals("10.5", value.toString())
        assertEquals(money("10.5"), value)
        assertEquals("0.005", MoneyLongValue(3, 5).toString())
        assertEquals("-12.34", MoneyLongValue(2, -1234).toString())
        assertEquals("12345678901234.567", money("12345678901234.567").toString())
    }

    @Test
    fun fallsBackToBigDecimalBeyondLongRange() {
        // The unscaled value has 25 digits, more than a Long holds, so the factory picks the
        // BigDecimal form.
        val value = money("123456789012345678901234.5")
        assertTrue(value is MoneyBigDecimalValue)
        assertEquals("123456789012345678901234.5", value.toString())
    }

    @Test
    fun addsAcrossScalesAndOnOverflow() {
        // Adding across scales lines up the decimals: 120 at scale 1 is 12.0, 5 at scale 2 is
        // 0.05, and the total is 12.05.
        assertEquals(money("12.05"), MoneyLongValue(1, 120).add(MoneyLongValue(2, 5)))
        // A sum past Long.MAX_VALUE still comes out exact, as toBigDecimal shows.
        val big = MoneyLongValue(0, Long.MAX_VALUE).add(MoneyLongValue(0, 1))
        assertEquals(BigDecimal(Long.MAX_VALUE).add(BigDecimal.ONE), big.toBigDecimal())
        val negative = MoneyLongValue(0, Long.MIN_VALUE).add(MoneyLongValue(0, -1))
        assertEquals(BigDecimal(Long.MIN_VALUE).subtract(BigDecimal.ONE), negative.toBigDecimal())
    }

    @Test
    fun comparesAcrossScalesAndKinds() {
        assertTrue(MoneyLongValue(2, 1000) > MoneyLongValue(0, 9))
        assertEquals(0, MoneyLongValue(2, 1000).compareTo(MoneyLongValue(0, 10)))
        assertTrue(money("123456789012345678901234.5") > MoneyLongValue(0, 1))
        assertTrue(MoneyLongValue(0, 1) < money("123456789012345678901234.5"))
    }

    @Test
    fun multipliesDividesAndRounds() {
        assertEquals(MoneyLongValue(0, 300), MoneyLongValue(0, 150).multiply(2.0))
        assertEquals(money("0.15"), MoneyLongValue(1, 15).multiply(0.1))
        assertEquals("3.33", MoneyLongValue(0, 10).divide(3.0).toString())
        assertEquals("2.5", MoneyLongValue(0, 5).divide(2.0).toString())
        // 12.345 rounded to two places becomes 12.35 and -12.345 becomes -12.35, so a half rounds
        // away from zero for both signs.
        assertEquals(money("12.35"), MoneyLongValue(3, 12345).roundTo(2))
        assertEquals(money("-12.35"), MoneyLongValue(3, -12345).roundTo(2))
    }
}
