/*
 * Carries a user id, an ads subscription flag and a nullable LocalDateTime, and Moshi maps it
 * through SubscriptionAdsResultNMJsonAdapter.
 */
package ru.ralvodex.mozen.data.network.entities.push

import com.squareup.moshi.JsonClass

import org.threeten.bp.LocalDateTime

@JsonClass(generateAdapter = true)
data class SubscriptionAdsResultNM(
    val userId: String,
    val adsSubscribe: Boolean,
    val adsUpdatedAt: LocalDateTime?
)
