package ru.ralvodex.mozen.data.network.entities.common

import com.squareup.moshi.JsonClass

/**
 * url is nullable, so both a missing key and an explicit null read as null.
 */
@JsonClass(generateAdapter = true)
data class AppVersionUpdaterUM(
  val url: String?
)
