/*
 * Carries the single required orderId string read from a gas payment response.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProceedGasPaymentResultNM(
  val orderId: String
)
