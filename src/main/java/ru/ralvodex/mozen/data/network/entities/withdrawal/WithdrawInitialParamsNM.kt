/*
 * Network model of the parameters for starting a withdrawal: source account, SBPMemberId, phone
 * number and amount.
 */
package ru.ralvodex.mozen.data.network.entities.withdrawal

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.domain.entity.money.Money

@JsonClass(generateAdapter = true)
data class WithdrawInitialParamsNM(
    val fromAccountId: String,
    val SBPMemberId: String,
    val phoneNumber: String,
    val value: Money
)
