package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * Параметры для запроса комиссии для перевода
 *
 * @property toAccountId Счет зачисления перевода
 * @property fromAccountId  Номер счета списания
 * @property value  Сумма списания
 */

@JsonClass(generateAdapter = true)
data class GetWithdrawalFeeParamsNM(
    val toAccountId: String,
    val fromAccountId: String,
    val value: Money
)
