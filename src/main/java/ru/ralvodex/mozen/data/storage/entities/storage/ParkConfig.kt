/*
 * Top-level config that holds an optional MkkButton, which is null when absent.
 */
package ru.ralvodex.mozen.data.storage.entities.storage

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ParkConfig(
  val mkkButton: MkkButton? = null
)
