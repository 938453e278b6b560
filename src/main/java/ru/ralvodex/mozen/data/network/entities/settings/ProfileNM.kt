/*
 * Profile data: required phone and rid, with a nullable name and a nullable valid_to timestamp.
 */
package ru.ralvodex.mozen.data.network.entities.settings

import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class ProfileNM(
    val name: String?,
    val phone: String,
    val rid: String,
    val valid_to: LocalDateTime?
)
