/*
 * Request body for a balance fuel top-up, with the balanceId and the Money amount both required.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

@JsonClass(generateAdapter = true)
data class ProceedFuelTopUpBalanceParamsNM(
  val balanceId: String,
  val amount: Money
)
