/*
 * Base for the long-backed and BigDecimal-backed money values. compareTo sends long values to
 * compareLong and treats any other value as a MoneyBigDecimalValue, throwing ClassCastException
 * otherwise; addBigDecimal adds at DECIMAL128 precision and lets the factory pick the result's
 * representation.
 */
package ru.ralvodex.money

import java.math.MathContext

internal abstract class AbstractMoneyValue : MoneyValue {

    final override operator fun compareTo(other: MoneyValue): Int {
        return if (other is MoneyLongValue) {
            compareLong(other)
        } else {
            val otherBd = other as MoneyBigDecimalValue
            toBigDecimal().compareTo(otherBd.value)
        }
    }

    abstract fun compareLong(other: MoneyLongValue): Int

    abstract fun add(other: MoneyLongValue): AbstractMoneyValue

    fun addBigDecimal(other: MoneyBigDecimalValue): AbstractMoneyValue {
        val bd = this.toBigDecimal()
        val result = bd.add(other.value, MathContext.DECIMAL128)
        return MoneyValueFactory.fromBigDecimal(result)
    }

}
