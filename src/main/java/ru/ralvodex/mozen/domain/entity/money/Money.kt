/*
 * Pairs an amount from the money library with a currency, and gives comparison, addition and
 * conversion to and from integer minor units. Both compareTo and plus first check that the
 * currencies match, so mixing currencies throws IllegalStateException. The secondary constructor
 * turns a minor-unit count into a value whose precision is the currency's fraction digits.
 */
package ru.ralvodex.mozen.domain.entity.money

import kotlin.math.roundToLong
import ru.ralvodex.money.AbstractMoneyValue
import ru.ralvodex.money.MoneyBigDecimalValue
import ru.ralvodex.money.MoneyLongValue
import ru.ralvodex.money.MoneyValue

data class Money(val value: MoneyValue, val currency: Currency) : Comparable<Money> {
    /**
     * Passes the count to MoneyLongValue together with the currency's fraction digits as its
     * precision.
     */
    constructor(amount: Long, currency: Currency) : this(
        fromMinorUnits(amount, currency),
        currency
    )

    fun assertSameCurrency(money: Money) {
        // The check is by identity (===), so equal but distinct Currency instances still fail.
        check(money.currency === currency) { "currency must match. this=$currency, other=${money.currency}"}
    }

    override fun compareTo(other: Money): Int {
        assertSameCurrency(other)
        // The cast throws ClassCastException for any MoneyValue that is not an AbstractMoneyValue.
        return (value as AbstractMoneyValue).compareTo(other.value)
    }

    val isPositive: Boolean get() = (value as AbstractMoneyValue) > ZERO

    operator fun plus(money: Money): Money {
        assertSameCurrency(money)
        val otherMoneyValue = money.value
        // A long value uses add; anything else is cast to MoneyBigDecimalValue, so a third
        // MoneyValue type would throw ClassCastException.
        val resultValue: MoneyValue = if (otherMoneyValue is MoneyLongValue) {
            (value as AbstractMoneyValue).add(otherMoneyValue)
        } else {
            (value as AbstractMoneyValue).addBigDecimal(otherMoneyValue as MoneyBigDecimalValue)
        }
        return Money(resultValue, currency)
    }

    /**
     * The value is scaled by 100 and rounded to the nearest whole number, so 12.34 gives 1234.
     */
    fun toMinorUnits(): Long = (value.toDouble() * 100).roundToLong()

    /**
     * The non-breaking space keeps the amount and the symbol on one line.
     */
    override fun toString(): String = "$value\u00A0${currency.symbol}"


    companion object {
        private fun fromMinorUnits(amount: Long, currency: Currency): MoneyValue {
            val precision = currency.fractionDigits
            // A precision outside 0..15 throws IllegalArgumentException before any value is built.
            require(precision in 0..15) { "precision must be between 0 and 15" }
            return MoneyLongValue(precision, amount).normalize()
        }

        /**
         * isPositive compares against this zero value.
         */
        internal val ZERO: MoneyLongValue = MoneyLongValue(0, 0).normalize()
    }
}
