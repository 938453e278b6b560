/*
 * Groups repayment cards into six lists, one per JSON key; every list is required and non-null.
 */
package ru.ralvodex.mozen.data.network.entities.topup

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardsByBank(
    val tinkoff: List<RepaymentCard> ,
    val tinkoff_v2: List<RepaymentCard>,
    val virtual: List<RepaymentCard>,
    val qiwi: List<RepaymentCard>,
    val modul: List<RepaymentCard>,
    val alfa_e2c: List<RepaymentCard>
)
