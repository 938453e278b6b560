/*
 * Groups the withdrawal requisites into three required lists: cards, bank accounts and
 * tinkoffBindings entries.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetWithdrawalRequisitesNM(
    @Json(name = "cards") val cards: List<RequisiteNM.CardNM>,
    @Json(name = "bankAccounts") val bankAccounts: List<RequisiteNM.BankAccountNM>,
    @Json(name = "tinkoffBindings") val tinkoffBindings: List<RequisiteNM.TinkoffBindingNM>
)
