package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonClass

/**
 * Result of the gas top up initiation
 *
 * @param success         Whether operation was successful
 * @param message         Human readable message
 * @param paid            Whether payment is successful
 * @param formUrl         URL of payment form
 * @param orderNumber     ID of order
 */
@JsonClass(generateAdapter = true)
data class ProceedFuelTopUpAcquiringNM(
  val formUrl: String?,
  val message: String?,
  val orderNumber: String?,
  val paid: Boolean,
  val success: Boolean
)
