/*
 * Wraps a single CardsByBank value found under the key cards.
 */
package ru.ralvodex.mozen.data.network.entities.topup

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetRepaymentsCardsNM(
    val cards: CardsByBank
)
