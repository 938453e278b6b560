/*
 * Network model for starting a withdrawal: an operation id, the withdrawn amount and a fee that
 * may be absent.
 */
package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

@JsonClass(generateAdapter = true)
data class WithdrawInitialNM(
    val operationId: String,
    val withdrawAmount: Money,
    val fee: Money?
)
