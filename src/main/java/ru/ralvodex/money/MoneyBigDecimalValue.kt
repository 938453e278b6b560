/*
 * Money value backed by a BigDecimal. Mixed comparisons and additions with the long-backed form
 * are run from the MoneyLongValue side, and multiply, divide and roundTo hand their results to
 * MoneyValueFactory.
 */
package ru.ralvodex.money

import java.math.BigDecimal
import java.math.BigInteger
import java.math.MathContext
import java.math.RoundingMode

internal class MoneyBigDecimalValue(val value: BigDecimal) : AbstractMoneyValue() {

    constructor(value: String) : this(BigDecimal(value))

    override fun compareLong(other: MoneyLongValue): Int {
        // Negated because the comparison is done from the other value's side.
        return -other.toBigDecimal().compareTo(value)
    }

    override fun add(other: MoneyLongValue): AbstractMoneyValue {
        return other.addBigDecimal(this)
    }

    override fun multiply(d: Double): AbstractMoneyValue {
        val bd = BigDecimal(d, MathContext.DECIMAL64)
        val result = this.value.multiply(bd, MathContext.DECIMAL64)
        return MoneyValueFactory.fromBigDecimal(result)
    }

    override fun toBigDecimal() = value

    override fun toDouble() = value.toDouble()

    override fun roundTo(precision: Int): MoneyValue {
        // Values already at or below the requested precision return unchanged, before the
        // precision range is checked.
        if (this.value.scale() <= precision) return this
        if (precision < 0 || precision > 15) throw IllegalArgumentException("precision must be between 0 and 15")
        return MoneyValueFactory.fromBigDecimal(this.value.setScale(precision, RoundingMode.HALF_UP))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as MoneyBigDecimalValue

        // BigDecimal equality counts scale, so 1.0 and 1.00 differ here even though compareTo
        // gives 0.
        return value == other.value
    }

    override fun hashCode() = value.hashCode()

    override fun toString() = value.toPlainString()

    /**
     * For example, 10 divided by 3.0 gives 3.333333333333333, which becomes 3.33; a zero divisor
     * throws ArithmeticException.
     */
    override fun divide(d: Double): AbstractMoneyValue {
        val bd = BigDecimal.valueOf(d)
        val rounded = value.divide(bd, MathContext.DECIMAL64)
        val stripped = if (rounded.signum() == 0)
            BigDecimal(BigInteger.ZERO, 0)
        else
            rounded.stripTrailingZeros()

        val rv = stripped.setScale(2, RoundingMode.HALF_UP)
        return MoneyValueFactory.fromBigDecimal(rv)
    }

}
