/*
 * Immutable holder for a park's referral offer: its texts, link, aggregator type and park ids.
 */
package ru.ralvodex.mozen.domain.entity.referral

import ru.ralvodex.mozen.domain.entity.balance.AggregatorType

/**
 * parkInn has no val, so it is not kept either.
 */
class ParkReferral(
    val id: String,
    parkInn: String,
    val parkName: String,
    val parkIds: List<*>,
    val aggregatorType: AggregatorType,
    val title: String,
    val descriptionShort: String,
    val descriptionFull: String,
    // accepted but not stored
    button: String,
    val link: String
)
