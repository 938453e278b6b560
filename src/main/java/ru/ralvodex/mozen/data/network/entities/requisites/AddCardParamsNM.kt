/*
 * Card fields read and written by AddCardParamsNMJsonAdapter; name is the only nullable property.
 */
package ru.ralvodex.mozen.data.network.entities.requisites

import com.squareup.moshi.JsonClass
import org.threeten.bp.YearMonth

@JsonClass(generateAdapter = true)
data class AddCardParamsNM(
    val key: Int,
    val expires: YearMonth,
    val pan: String,
    val name: String?,
    val default: Boolean
)
