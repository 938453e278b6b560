/*
 * Result of a balance fuel top-up; Moshi requires paidAmount, while bonusAmount may be null.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

@JsonClass(generateAdapter = true)
data class ProceedFuelTopUpBalanceNM(
  val paidAmount: Money,
  val bonusAmount: Money?
)
