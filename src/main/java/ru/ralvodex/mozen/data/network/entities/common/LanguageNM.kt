/*
 * Carries a single language code string, which Moshi serializes through LanguageNMJsonAdapter.
 */
package ru.ralvodex.mozen.data.network.entities.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanguageNM(val code: String)
