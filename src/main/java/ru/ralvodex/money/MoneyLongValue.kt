/*
 * Holds a money value as a long amount and a decimal scale, worth amount divided by ten to the
 * power scale, so 1.25 is amount 125 at scale 2. Comparison and addition align scales by
 * multiplying the smaller-scale amount by a power of ten; a product that does not divide back, or
 * a sum that overflows, falls back to BigDecimal arithmetic. Results kept as longs go through
 * normalize, which strips trailing zeros.
 */
package ru.ralvodex.money

import java.math.BigDecimal
import java.math.MathContext
import kotlin.math.abs
import kotlin.math.sign

internal class MoneyLongValue(val scale: Int, val amount: Long) : AbstractMoneyValue() {

    /**
     * Example: 1.5 (15 at scale 1) against 1.50 (150 at scale 2) scales 15 by 10 to 150 and
     * returns 0.
     */
    override fun compareLong(other: MoneyLongValue): Int {
        val a1 = amount
        val a2 = other.amount
        val s1 = scale
        val s2 = other.scale
        if (s1 == s2) return when {
            a1 < a2 -> -1
            a1 == a2 -> 0
            else -> 1
        }
        if (s1 < s2) {
            val pow = MoneyValueFactory.powersOfTen[s2 - s1]
            val x0 = a1 * pow
            // Dividing the product back detects overflow; when it differs, control falls through
            // to the exact BigDecimal comparison.
            if (x0 / pow == a1) return when {
                x0 < a2 -> -1
                x0 == a2 -> 0
                else -> 1
            }
        }
        if (s1 > s2) {
            val pow = MoneyValueFactory.powersOfTen[s1 - s2]
            val y0 = a2 * pow
            if (y0 / pow == a2) return when {
                a1 < y0 -> -1
                a1 == y0 -> 0
                else -> 1
            }
        }
        return toBigDecimal().compareTo(other.toBigDecimal())
    }

    /**
     * Example: 1.25 (125 at scale 2) plus 0.5 (5 at scale 1) scales 5 to 50 and gives 175 at scale
     * 2; 0.5 plus 0.5 gives 10 at scale 1, normalized to 1 at scale 0.
     */
    override fun add(other: MoneyLongValue): AbstractMoneyValue {
        val a1 = amount
        val a2 = other.amount
        val x0 : Long
        var scale = this.scale
        val s1 = scale
        val s2 = other.scale
        if (s1 == s2) {
            x0 = a1 + a2
        } else if (s1 > s2) {
            val pow = MoneyValueFactory.powersOfTen[s1 - s2]
            val y0 = a2 * pow
            if (y0 / pow != a2) return other.addBigDecimal(MoneyBigDecimalValue(toBigDecimal()))
            x0 = a1 + y0
        } else {
            val pow = MoneyValueFactory.powersOfTen[s2 - s1]
            val y0 = a1 * pow
            if (y0 / pow != a1) return other.addBigDecimal(MoneyBigDecimalValue(toBigDecimal()))
            scale = s2
            x0 = y0 + a2
        }
        // Overflow is detected when two amounts of the same sign give a sum of the other sign.
        return if ((a1 >= 0 && a2 >= 0 && x0 < 0) || (a1 < 0 && a2 < 0 && x0 >= 0)) {
            // Addition overflowed.
            other.addBigDecimal(MoneyBigDecimalValue(toBigDecimal()))
        } else {
            MoneyLongValue(scale, x0).normalize()
        }
    }

    override fun multiply(d: Double): AbstractMoneyValue {
        val xd = amount * d
        var x0 = xd.toLong()
        val scale = this.scale
        // A whole-number product keeps the current scale, so 2.50 (250 at scale 2) times 3.0 gives
        // 750, normalized to 75 at scale 1.
        if (x0.toDouble() == xd)
            return MoneyLongValue(scale, x0).normalize()
        // Otherwise the product goes through tryToLongValue, retrying with the adjacent doubles
        // just below and above it; the resulting scale is added to this one and must not exceed
        // 15.
        var ml = MoneyValueFactory.tryToLongValue(xd, 4)
        if (ml == null) {
            ml = MoneyValueFactory.tryToLongValue(Math.nextAfter(xd, -Double.MAX_VALUE), 4)
            if (ml == null) {
                ml = MoneyValueFactory.tryToLongValue(Math.nextAfter(xd, Double.MAX_VALUE), 4)
            }
        }
        if (ml != null) {
            val newScale = ml.scale + scale
            if (newScale <= 15)
                return MoneyLongValue(newScale, ml.amount).normalize()
        }
        // With no long result, the product is computed in BigDecimal at DECIMAL64 precision and
        // the factory picks the representation.
        val bd = this.toBigDecimal().multiply(BigDecimal(d, MathContext.DECIMAL64), MathContext.DECIMAL64)
        return MoneyValueFactory.fromBigDecimal(bd)
    }

    override fun toBigDecimal() = BigDecimal.valueOf(amount, scale)

    override fun toDouble(): Double {
        return amount.toDouble() / MoneyValueFactory.powersOfTen[scale]
    }

    override fun roundTo(precision: Int): MoneyValue {
        val scale = this.scale
        if (scale <= precision)
            return this
        if (precision < 0 || precision > 15)
            throw IllegalArgumentException("precision must be between 0 and 15")

        // Rounds the magnitude via a double, half away from zero as HALF_UP does. For example,
        // amount -12345 at scale 3 to precision 2 gives -round(1234.5) = -1235, which is -12.35.
        // Large amounts lose precision.
        val newamount = Math.round(abs(amount * MoneyValueFactory.inversePowersOfTen[scale - precision])) * amount.sign
        return MoneyLongValue(precision, newamount).normalize()
    }

    override fun toString(): String {
        val unscaled = amount
        var scale = this.scale
        if (scale == 0) {
            return unscaled.toString()
        }
        val resultBuffer = CharArray(22)
        var insertionPoint = resultBuffer.size
        var n = abs(unscaled)
        // Digits are written right to left, one per scale step: 12345 at scale 2 writes 5 and 4,
        // then the branch below adds the point and 123, giving 123.45.
        while (scale > 0 && n > 0) {
            val q = n / 10
            resultBuffer[--insertionPoint] = ('0'.code + (n - 10 * q).toInt()).toChar()
            n = q
            scale--
        }
        // All digits are used up, so the value is padded with zeros to the full scale and prefixed
        // with 0., turning -5 at scale 3 into -0.005 and 0 at scale 2 into 0.00.
        if (n == 0L) {
            if (scale == 0) {
                resultBuffer[--insertionPoint] = '.'
                resultBuffer[--insertionPoint] = '0'
            } else {
                while (scale > 0) {
                    resultBuffer[--insertionPoint] = '0'
                    scale--
                }
                resultBuffer[--insertionPoint] = '.'
                resultBuffer[--insertionPoint] = '0'
            }
        } else if (scale == 0) {
            resultBuffer[--insertionPoint] = '.'
            while (n > 0) {
                val q = n / 10
                resultBuffer[--insertionPoint] = ('0'.code + (n - 10 * q).toInt()).toChar()
                n = q
            }
        }
        if (unscaled < 0)
            resultBuffer[--insertionPoint] = '-'
        return String(resultBuffer, insertionPoint, resultBuffer.size - insertionPoint)
    }

    override fun divide(d: Double): AbstractMoneyValue {
        val scale = this.scale
        // xd counts units of ten to the minus scale and is rescaled to hundredths before rounding:
        // 10 at scale 0 divided by 3.0 is 3.33..., times 100 is 333.33..., rounded to 333, which
        // is 3.33.
        val xd = amount / d
        val rounded : Long
        if (scale < 2) {
            // increase the precision to 2
            rounded = Math.round(xd * MoneyValueFactory.powersOfTen[2 - scale])
        } else if (scale == 2) {
            rounded = Math.round(xd)
        } else {
            // decrease the precision to 2
            rounded = Math.round(xd * MoneyValueFactory.inversePowersOfTen[scale - 2])
        }
        return MoneyLongValue(2, rounded).normalize()
    }

    // Drops trailing decimal zeros of the amount, lowering the scale accordingly.
    fun normalize(): MoneyLongValue {
        // An odd amount cannot end in a zero digit, so it returns early; 1500 at scale 3 becomes
        // 15 at scale 1, and a zero amount drops all the way to scale 0.
        if (amount and 1 == 1L)
            return this
        var a = amount
        var scale = this.scale
        val s0 = scale
        while (scale > 0) {
            val q = a / 10
            val r = a - (q * 10)
            if (r != 0L) break
            scale--
            a = q
        }
        if (scale == s0)
            return this
        return MoneyLongValue(scale, a)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as MoneyLongValue

        // Scale counts, so 1.5 (15 at scale 1) and 1.50 (150 at scale 2) are unequal even though
        // compareTo returns 0.
        return scale == other.scale && amount == other.amount
    }

    override fun hashCode(): Int {
        var result = (amount xor (amount ushr 32)).toInt()
        result = 31 * result + scale
        return result
    }
}
