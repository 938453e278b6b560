/*
 * Records a user's ad-subscription flag and an update time, which may be null.
 */
package ru.ralvodex.mozen.domain.entity.push

import org.threeten.bp.LocalDateTime

data class SubscriptionAds(val userId: String,
                           val adsSubscribe: Boolean,
                           val adsUpdatedAt: LocalDateTime?
)
