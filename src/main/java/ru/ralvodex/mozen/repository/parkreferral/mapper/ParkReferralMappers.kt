package ru.ralvodex.mozen.repository.parkreferral.mapper

import ru.ralvodex.mozen.domain.entity.referral.ParkReferral
import ru.ralvodex.mozen.persistence.parkreferral.Park_referral

/**
 * Maps a stored park referral row to the domain entity field by field; every value is passed
 * through unchanged.
 */
fun Park_referral.toParkReferral(): ParkReferral {
    return ParkReferral(
        id = this.id,
        parkInn = this.parkInn,
        parkName = this.parkName,
        title = this.title,
        descriptionShort = this.description_short,
        descriptionFull = this.descriptionFull,
        button = this.button,
        link = this.link,
        parkIds = this.park_ids,
        aggregatorType = this.aggregator_type
    )
}
