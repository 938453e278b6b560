/*
 * Error body in which every field, including the nested payload, may be absent or null.
 */
package ru.ralvodex.mozen.data.network.entities.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiErrorNM(
  val code: String?,
  val title: String?,
  val message: String?,
  val payload: PayloadNM?
)
