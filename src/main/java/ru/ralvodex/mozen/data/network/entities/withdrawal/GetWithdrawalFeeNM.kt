package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

/**
 * Ответ API при запросе комиссии для перевода
 *
 * @property fee  комиссия для перевода
 */

@JsonClass(generateAdapter = true)
data class GetWithdrawalFeeNM(
    val fee: Money
)
