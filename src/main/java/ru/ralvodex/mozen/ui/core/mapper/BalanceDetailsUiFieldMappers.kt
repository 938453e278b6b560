/*
 * Turns a balance's detail fields into Epoxy table items, one per field in input order. Generic
 * fields are dropped by mapNotNull, so the result can be shorter than the input. Money goes
 * through formatMoney, and the resource reader supplies the connective words used in progress and
 * range rows. The mapped items are copied into an ArrayList for the caller.
 */
package ru.ralvodex.mozen.ui.core.mapper

import java.util.ArrayList
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.BalanceDetailsUiField
import ru.ralvodex.mozen.ui.core.entity.EpoxyItem
import ru.ralvodex.mozen.ui.core.entity.ProgressBarItemUM
import ru.ralvodex.mozen.ui.core.entity.SpaceItemUM
import ru.ralvodex.mozen.ui.core.entity.TableHeaderItemUM
import ru.ralvodex.mozen.ui.core.entity.TableRowItemUM
import ru.ralvodex.mozen.ui.core.util.formatMoney

fun List<BalanceDetailsUiField>.toTableItems(
    resourceReader: ResourceReader
): ArrayList<EpoxyItem> {
    return mapNotNull { field ->
        when (field) {
            is BalanceDetailsUiField.MoneyRow -> {
                TableRowItemUM(
                    label = field.label,
                    value = field.money.formatMoney(withCurrency = true, trimZeroFraction = true).toString()
                )
            }

            is BalanceDetailsUiField.MoneyProgressRow -> {
                // Only the limit is formatted with its currency. The row therefore reads: the
                // amount, the "of" string, then the limit with currency, separated by single
                // spaces.
                TableRowItemUM(
                    label = field.label,
                    value = "${field.money.formatMoney(withCurrency = false, trimZeroFraction = true)} ${resourceReader.getString(R.string.of)} ${field.limit.formatMoney(withCurrency = true, trimZeroFraction = true)}"
                )
            }

            is BalanceDetailsUiField.ProgressBar -> {
                ProgressBarItemUM(
                    progress = field.progress,
                    colorRes = field.color.toColorRes(),
                    disabled = field.disabled
                )
            }

            is BalanceDetailsUiField.Space -> {
                SpaceItemUM(field.height)
            }

            is BalanceDetailsUiField.GroupHeader -> {
                TableHeaderItemUM(field.label)
            }

            is BalanceDetailsUiField.MoneyRangeRow -> {
                // Bounds are copied to locals so the null checks smart-cast. A minimum alone gives
                // the "from" string directly followed by the amount. A maximum alone gives "up to"
                // followed by the amount. Both give the minimum, a dash padded with two spaces on
                // each side, and the maximum. Neither gives an empty value. Unlike the other money
                // rows, zero fractions are not trimmed here.
                val minMoney = field.minMoney
                val maxMoney = field.maxMoney

                val subtitle = buildString {
                    // No prefix only when both bounds are present; then a dash separates them
                    val prefix = when {
                        minMoney != null && maxMoney != null -> null
                        minMoney != null -> resourceReader.getString(R.string.from)
                        maxMoney != null -> resourceReader.getString(R.string.up_to)
                        else -> ""
                    }
                    append(prefix ?: "")
                    append(minMoney?.formatMoney(withCurrency = true) ?: "")
                    if (prefix == null) {
                        append("  —  ")
                    }
                    append(field.maxMoney?.formatMoney(withCurrency = true) ?: "")
                }

                TableRowItemUM(
                    label = field.label,
                    value = subtitle
                )
            }

            is BalanceDetailsUiField.TextRow -> {
                TableRowItemUM(field.label, field.value)
            }

            is BalanceDetailsUiField.Generic -> {
                // Generic fields have no table form, so returning null removes them from the
                // result.
                null
            }
        }
    }.toCollection(ArrayList())
}
