/*
 * Holds a button's enabled flag, url and title; all three are nullable and have defaults.
 */
package ru.ralvodex.mozen.data.storage.entities.storage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MkkButton(
  val enabled: Boolean? = false,
  val url: String? = null,
  val title: String? = null
)
