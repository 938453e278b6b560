package ru.ralvodex.mozen.parkreferral.core

import com.airbnb.epoxy.ModelCollector

/** Epoxy's builder for this package's model, as its callers (ParkReferralDetailsControllerUi) use it. */
inline fun ModelCollector.parkReferralDescription(modelInitializer: ParkReferralDescriptionModel_.() -> Unit) {
    add(ParkReferralDescriptionModel_().apply(modelInitializer))
}
