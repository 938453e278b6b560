/*
 * Turns balance detail fields into table items for a top-up screen, keeping only progress rows and
 * progress bars. Each progress row takes its amount from the first plain money row at or after its
 * own position, and all other fields pass through until the final filter.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.mapper

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.domain.entity.balance.BalanceDetailsUiField
import ru.ralvodex.mozen.domain.entity.money.Money
import ru.ralvodex.mozen.ui.core.entity.EpoxyItem
import ru.ralvodex.mozen.ui.core.mapper.toTableItems

/**
 * For example, [MoneyProgressRow(limit 500), MoneyRow(300), ProgressBar] yields the progress row
 * with money 300 plus the bar; the money row is dropped.
 */
fun List<BalanceDetailsUiField>.mapTopUpFields(
  resourceReader: ResourceReader
): ArrayList<EpoxyItem> {
  val fields = mutableListOf<BalanceDetailsUiField>()
  this
    .forEachIndexed { i, field ->
      fields += if (field is BalanceDetailsUiField.MoneyProgressRow) {
        // progress comes from the first money row at or after the progress row;
        // if there is none or it exceeds the limit, the unchanged fields are shown
        var balanceMoney: Money? = null
        // An index from forEachIndexed is always within indices, so the scan always runs.
        if (i in this.indices) {
          for (balanceIdx in i..this.lastIndex) {
            val balanceRow = this[balanceIdx] as? BalanceDetailsUiField.MoneyRow
              ?: continue
            balanceMoney = balanceRow.money
            break
          }
        }
        balanceMoney
          ?.let { balance ->
            if (balance <= field.limit) {
              // A balance equal to the limit is still accepted, since the check uses <=.
              field.copy(money = balance)
            } else {
              return this
                .filter { it is BalanceDetailsUiField.MoneyProgressRow ||  it is BalanceDetailsUiField.ProgressBar }
                .toTableItems(resourceReader)
            }
          }
          ?: return this
            .filter { it is BalanceDetailsUiField.MoneyProgressRow ||  it is BalanceDetailsUiField.ProgressBar }
            .toTableItems(resourceReader)
      } else {
        field
      }
    }

  // The same filter is used on the early-return paths, so every result holds only progress rows
  // and progress bars.
  return fields
    .filter { it is BalanceDetailsUiField.MoneyProgressRow ||  it is BalanceDetailsUiField.ProgressBar }
    .toTableItems(resourceReader)
}
