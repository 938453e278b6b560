/*
 * Turns domain transactions into month groups for the history list. Transactions are bucketed by
 * the first day of their creation month, and each bucket gets a month-name title. Each transaction
 * becomes an OperationUM with a formatted date, formatted money, resource colors and an icon.
 * Groups come out in the order their month first appears in the input, and rows keep their input
 * order within a group.
 */
package ru.ralvodex.mozen.operationhistory.list.view.operationlist.mapper

import java.util.Locale

import org.threeten.bp.Month

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.common.Icon
import ru.ralvodex.mozen.domain.entity.operationhistory.OperationHistoryTransaction
import ru.ralvodex.mozen.operationhistory.list.view.operationlist.entity.OperationGroupUM
import ru.ralvodex.mozen.ui.core.DateTimeFormattersKt.dateAndTimeFormatsHolder
import ru.ralvodex.mozen.ui.core.entity.IconRes
import ru.ralvodex.mozen.ui.core.mapper.toColorRes
import ru.ralvodex.mozen.ui.core.util.formatMoney
import ru.ralvodex.mozen.ui.core.DateTimeFormattersKt.yearAndNowHolder

fun List<OperationHistoryTransaction>.groupOperationsByMonth(): ArrayList<OperationGroupUM> =
  groupBy { it.createdAt.toLocalDate().withDayOfMonth(1) }
    .map { (month, sameMonthTransactions) ->
      val groupTitle = buildString {
        @Suppress("DEPRECATION")
        val monthName = when (month.month) {
          Month.JANUARY -> "Январь"
          Month.FEBRUARY -> "Февраль"
          Month.MARCH -> "Март"
          Month.APRIL -> "Апрель"
          Month.MAY -> "Май"
          Month.JUNE -> "Июнь"
          Month.JULY -> "Июль"
          Month.AUGUST -> "Август"
          Month.SEPTEMBER -> "Сентябрь"
          Month.OCTOBER -> "Октябрь"
          Month.NOVEMBER -> "Ноябрь"
          Month.DECEMBER -> "Декабрь"
        }.capitalize(Locale.getDefault())
        append(monthName)
        // The year is appended only for months outside the current year, so a group from this year
        // shows just the month name.
        if (yearAndNowHolder.currentDateTime.year != month.year) {
          append(" ")
          append(yearAndNowHolder.yearFormatter.format(month))
        }
      }
      OperationGroupUM(
        groupTitle,
        sameMonthTransactions.map { operation ->
          val icon = when (operation.statusIcon) {
            Icon.Wait -> IconRes(R.drawable.ic_clock_16dp, R.color.ui_technical)
            Icon.Bank -> IconRes(R.drawable.ic_bank_16dp, R.color.ui_technical)
            Icon.Rejected -> IconRes(R.drawable.ic_disabled_16dp, R.color.ui_red)
            // Unknown deliberately maps to no icon, the same as a missing status icon.
            Icon.Unknown -> null
            null -> null
          }
          OperationGroupUM.OperationUM(
            id = operation.id,
            date = dateAndTimeFormatsHolder.formatOperationDate(operation.createdAt),
            title = operation.title,
            status = operation.status,
            statusHighlightColor = operation.statusHighlightColor?.toColorRes(),
            statusIcon = icon,
            amount = operation.amount.formatMoney(
              prefix = operation.isPositive?.let { if (it) "+" else "−" },
              nbspAfterSeparator = true).toString(),
            amountHighlightColor = operation.amountHighlightColor?.toColorRes()
          )
        }
      )
    }.let { ArrayList(it) }
