package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * Result of gas top up operation
 *
 * @param success                 Whether operation was successful
 * @param message                 Human readable message
 * @param paidAmount              Amount paid
 * @param bonusAmount             Amount of bonuses received
 */
@JsonClass(generateAdapter = true)
data class GetGasTopUpResultNM(
  val success: Boolean,
  val message: String?,
  val paidAmount: Money?,
  val bonusAmount: Money?
)
