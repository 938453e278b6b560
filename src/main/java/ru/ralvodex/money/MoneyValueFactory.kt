/*
 * Converts a BigDecimal into an AbstractMoneyValue, preferring a MoneyLongValue. It first tries
 * the value's double, then the next lower and next higher doubles, each scaled to three decimals,
 * and keeps the first that is whole and equals the input exactly. If none fits, it builds the long
 * form from the stripped unscaled value and scale. It falls back to MoneyBigDecimalValue when the
 * scale or size is out of range.
 */
package ru.ralvodex.money

import java.math.BigDecimal
import java.math.BigInteger
import kotlin.math.nextDown
import kotlin.math.nextUp
import kotlin.math.pow

internal object MoneyValueFactory {

    /**
     * Index d holds 10^d for d from 0 to 15; tryToLongValue and isExact index it by the decimal
     * count.
     */
    val powersOfTen = LongArray(16)
    val inversePowersOfTen = DoubleArray(16)

    init {
        for (decimals in 0 until powersOfTen.size) {
            powersOfTen[decimals] = 10.0.pow(decimals).toLong()
            inversePowersOfTen[decimals] = 1.0 / powersOfTen[decimals]
        }
    }

    fun fromBigDecimal(bigDecimal: BigDecimal): AbstractMoneyValue {
        val bigDecimalWithoutTrailingZeros =
            if (bigDecimal.signum() == 0) {
                BigDecimal(BigInteger.ZERO, 0)
            } else {
                bigDecimal.stripTrailingZeros()
            }
        val decimals = 3

        val doubleValue = bigDecimal.toDouble()

        // Try the double value itself first, then its nearest neighbours.
        val value = tryToLongValue(doubleValue, decimals)
        // Example: 0.5 gives 500.0, a whole number, and 0.500 compares equal to 0.5, so
        // MoneyLongValue(3, 500).normalize() is returned.
        if (value != null && isExact(doubleValue, decimals, bigDecimal)) {
            return value
        }

        val prev = tryToLongValue(doubleValue.nextDown(), decimals)

        if (prev != null && isExact(doubleValue.nextDown(), decimals, bigDecimal)) {
            return prev
        }

        val next = tryToLongValue(doubleValue.nextUp(), decimals)

        if (next != null && isExact(doubleValue.nextUp(), decimals, bigDecimal)) {
            return next
        }

        // Reached when no nearby double is exact at three decimals. For example, 0.0001 strips to
        // unscaled 1 with scale 4 and becomes MoneyLongValue(4, 1).
        val scale = bigDecimalWithoutTrailingZeros.scale()
        if (scale > 15 || scale < -15) {
            return MoneyBigDecimalValue(bigDecimalWithoutTrailingZeros)
        }

        val unscaledValue = bigDecimalWithoutTrailingZeros.unscaledValue()

        var longUnscaledValue = unscaledValue.toLong()

        // toLong keeps only the low 64 bits, so a round trip that differs shows lost bits.
        if (BigInteger.valueOf(longUnscaledValue) != unscaledValue) {
            // Unscaled value does not fit into the long type.
            return MoneyBigDecimalValue(bigDecimalWithoutTrailingZeros)
        }

        // A negative scale stands for zeros before the point, so the loop multiplies up to scale
        // 0; for example, 123E+15 becomes 123 followed by 15 zeros.
        if (scale < 0) {
            for (i in 0 until -scale) {
                longUnscaledValue *= 10L
                if (longUnscaledValue >= Long.MAX_VALUE / 10L) {
                    // check if multiplying by ten causes overflow.
                    return MoneyBigDecimalValue(bigDecimal)
                }
            }
            return MoneyLongValue(0, longUnscaledValue)
        }

        return MoneyLongValue(scale, longUnscaledValue)
    }

    fun tryToLongValue(value: Double, decimals: Int): MoneyLongValue? {
        val dd = value * powersOfTen[decimals]
        val l = dd.toLong()
        // Holds only for a whole product inside the long range, because toLong truncates fractions
        // and clamps larger values.
        if (dd == l.toDouble()) {
            return MoneyLongValue(decimals, l).normalize()
        }
        return null
    }

    /**
     * compareTo ignores scale, so 0.500 equals 0.5; any fraction dropped by toLong makes the
     * comparison fail.
     */
    private fun isExact(value: Double, decimals: Int, bigDecimal: BigDecimal): Boolean =
        BigDecimal.valueOf((value * powersOfTen[decimals]).toLong(), decimals).compareTo(bigDecimal) == 0
}
