/*
 * Alert payload in which only text is required; title and action may be null.
 */
package ru.ralvodex.mozen.data.network.entities.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertNM(
  val title: String?,
  val text: String,
  val action: String?
)
