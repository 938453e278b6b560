package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonClass

/**
 * Every field is non-null, so ProceedBenzuberPaymentParamsNMJsonAdapter fails on any missing key
 * or null value.
 */
@JsonClass(generateAdapter = true)
data class ProceedBenzuberPaymentParamsNM(
  val product: String,
  val stationId: String,
  val price: String,
  val balanceId: String,
  val volume: String,
  val totalAmount: Long,
  val columnId: String,
  val channelName: String
)
