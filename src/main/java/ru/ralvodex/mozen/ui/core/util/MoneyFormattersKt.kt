/*
 * Formats Money as text in this order: optional prefix and plus sign, then the value rounded to
 * the currency's fraction digits. The integer part is grouped by threes and the fraction is padded
 * or trimmed as asked. The currency symbol follows a no-break space, and finally the decimal point
 * is turned into a comma.
 */
package ru.ralvodex.mozen.ui.core.util

import ru.ralvodex.mozen.domain.entity.money.Money

fun Money.formatMoney(
    withCurrency: Boolean = true,
    prefix: String? = null,
    suffix: String? = null,
    nbspAfterSeparator: Boolean = false,
    trimZeroFraction: Boolean = true,
    padFraction: Boolean = true,
    signPlus: Boolean = false
): String {
    return buildString {
        if (prefix != null) append(prefix)
        val money = this@formatMoney
        if (signPlus && money.isPositive) append('+')
        val scale = money.currency.fractionDigits
        val dfs = money.value.roundTo(scale).toString()
        var fraction: String
        val separatorIndex = dfs.indexOf('.')
        val value = if (separatorIndex == -1) dfs else dfs.substring(0, separatorIndex)
        // With no fractional part the fraction is "" and is omitted, or "0" unless trimZeroFraction,
        // which padFraction then extends to the scale.
        fraction = dfs.substringAfter('.', if (trimZeroFraction) "" else "0")
        if (padFraction) {
            if (fraction.isNotEmpty() && fraction.length != scale) {
                val suffix = "0".repeat(scale - fraction.length)
                fraction = fraction + suffix
            }
        }

        val groupingSize = 3
        // Number of group separators: length 6 gives 1, length 7 gives 2, length 3 gives 0.
        val spacesAmount = if (value.length % groupingSize == 0) {
            value.length / groupingSize - 1
        } else {
            value.length / groupingSize
        }
        val suffixLength = run {
            // Counts characters, so this equals fraction.length, plus one for the separator when a
            // fraction is present.
            val fractionLength = fraction.fold(0) { acc, _ -> acc + 1 }
            if (fractionLength > 0) {
                fractionLength + 1
            } else {
                0
            }
        }
        val sb = StringBuilder(value.length + spacesAmount + suffixLength)
        if (spacesAmount != 0) {
            // If value is 1234567, spacesAmount is 2 and the positions are 1 and 4. The output is
            // 1, a plain space, 234, a no-break space, then 567; only the first separator is a
            // plain space.
            val spacePositions = (0 until spacesAmount)
                .map { i -> value.length - (spacesAmount - i) * 3 }
            val firstPart = value.substring(0, spacePositions[0])
            sb.append(firstPart)
            sb.append(' ')
            repeat(spacesAmount) { i ->
                if (i == (spacesAmount - 1)) {
                    sb.append(value.substring(spacePositions[i], value.length))
                } else {
                    sb.append(value.substring(spacePositions[i], spacePositions[i + 1]))
                    sb.append('\u00a0')
                }
            }
        } else {
            sb.append(value)
        }

        if (fraction.isNotEmpty()) {
            sb.append('.')
            if (nbspAfterSeparator) {
                sb.append('\u00a0')
            }
            sb.append(fraction)
        }
        if (withCurrency) {
            sb.append('\u00a0')
            sb.append(currency.symbol)
        }
        // Only sb is searched, so a dot in prefix or suffix is left alone; nbspAfterSeparator puts
        // the no-break space after the comma.
        val dotIndex = sb.indexOf(".")
        if (dotIndex >= 0)
            sb.replace(dotIndex, dotIndex + 1, ",")
        append(sb)
        if (suffix != null) append(suffix)
    }

}
