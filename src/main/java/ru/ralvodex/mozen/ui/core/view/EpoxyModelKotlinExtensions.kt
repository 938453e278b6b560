package ru.ralvodex.mozen.ui.core.view

import com.airbnb.epoxy.ModelCollector

/** Epoxy's builder for the popular-questions model, as its callers (ParkReferralDetailsControllerUi) use it. */
inline fun ModelCollector.popularQuestions(modelInitializer: PopularQuestionsModel_.() -> Unit) {
    add(PopularQuestionsModel_().apply(modelInitializer))
}
