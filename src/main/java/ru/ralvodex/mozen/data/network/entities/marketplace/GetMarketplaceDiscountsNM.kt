/*
 * The outer class holds no data and only serves as a namespace for StoreNM, a marketplace store
 * entry whose four fields are all required.
 */
package ru.ralvodex.mozen.data.network.entities.marketplace

import com.squareup.moshi.JsonClass
import ru.ralvodex.mozen.data.network.entities.common.CoordinatesNM

class GetMarketplaceDiscountsNM {
  @JsonClass(generateAdapter = true)
  data class StoreNM(
    val title: String,
    val workingTime: String,
    val coordinates: CoordinatesNM,
    val address: String
  )
}
