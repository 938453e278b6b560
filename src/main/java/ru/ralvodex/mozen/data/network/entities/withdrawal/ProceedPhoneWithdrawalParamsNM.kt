package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonClass

/**
 * Параметры для перевода по телефону
 *
 * @property transactionId ID транзакции
 */

@JsonClass(generateAdapter = true)
data class ProceedPhoneWithdrawalParamsNM(
    val transactionId: String
)
