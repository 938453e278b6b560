/*
 * Holds the list of park employments from a JSON response. The list itself is required, while each
 * entry may lack an employment type.
 */
package ru.ralvodex.mozen.data.network.entities.individualentr

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetParkEmploymentsResultNM(
  val items: List<ParkEmploymentNM>
) {
  @JsonClass(generateAdapter = true)
  data class ParkEmploymentNM(
    val parkDisplayName: String,
    val employmentType: String?,
    val idAggregator: String
  )
}
