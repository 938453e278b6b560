/*
 * Request body for an acquiring fuel top-up; only binding may be null when Moshi reads it.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

@JsonClass(generateAdapter = true)
data class ProceedFuelTopUpAcquiringParamsNM(
  val binding: String?,
  val amount: Money,
  val failUrl: String,
  val returnUrl: String
)
