/*
 * Holds the list of active orders; each order's channelName and id may be null or absent.
 */
package ru.ralvodex.mozen.data.network.entities.balances

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetBenzuberActiveOrdersNM(val orders: List<ActiveOrderNM>) {

    @JsonClass(generateAdapter = true)
    data class ActiveOrderNM(
            val channelName: String?,
            val id: String?
    )
}
