/*
 * Request body for a gas payment: product id and price, amount, and station and column ids, all
 * non-null.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

@JsonClass(generateAdapter = true)
data class ProceedGasPaymentParamsNM(
  val productId: String,
  val productPrice: Money,
  val amount: Money,
  val stationId: String,
  val columnId: String
)
