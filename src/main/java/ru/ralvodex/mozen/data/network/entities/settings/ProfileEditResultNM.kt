/*
 * Profile-edit response: five required strings plus an optional valid_to date, with keys matching
 * property names exactly.
 */
package ru.ralvodex.mozen.data.network.entities.settings

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate

@JsonClass(generateAdapter = true)
data class ProfileEditResultNM(
    val refresh: String,
    val access: String,
    val phone: String,
    val name: String,
    val rid: String,
    val valid_to: LocalDate?
)
