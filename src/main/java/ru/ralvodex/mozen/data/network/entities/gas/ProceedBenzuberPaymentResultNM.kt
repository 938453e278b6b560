package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonClass

/**
 * fuel_tx_id may be absent or null and defaults to null.
 */
@JsonClass(generateAdapter = true)
data class ProceedBenzuberPaymentResultNM(
  /** ID of the fuel transaction */
  val fuel_tx_id: String? = null
)
