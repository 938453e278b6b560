/*
 * Optional payload with an alert, an updater block under the JSON key "AppVersionUpdater" and a
 * support-button flag. Every property is nullable, so any of them may be absent.
 */
package ru.ralvodex.mozen.data.network.entities.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayloadNM(
    val alert: AlertNM?,
    @Json(name = "AppVersionUpdater") val AppVersionUpdater: AppVersionUpdaterUM?,
    val showSupportButton: Boolean?,
)
