/*
 * Models the fuel-types response: a required products array whose entries each hold a required id
 * and name.
 */
package ru.ralvodex.mozen.data.network.entities.gas

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFuelTypesResultNM(
        val products: List<GasTypeNM>
) {

    @JsonClass(generateAdapter = true)
    data class GasTypeNM(
            val id: String,
            val name: String
    )
}
