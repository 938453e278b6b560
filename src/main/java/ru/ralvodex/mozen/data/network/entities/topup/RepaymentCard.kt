/*
 * Holds a card id and a pan string, both required.
 */
package ru.ralvodex.mozen.data.network.entities.topup

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RepaymentCard(
    val cardId: String,
    val pan: String
)
