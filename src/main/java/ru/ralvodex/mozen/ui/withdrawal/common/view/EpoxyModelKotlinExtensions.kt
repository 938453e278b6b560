package ru.ralvodex.mozen.ui.withdrawal.common.view

import com.airbnb.epoxy.ModelCollector

// The Kotlin builder of this package's model, written from its callers: creates the model, lets the
// block set it up and adds it to the controller.
inline fun ModelCollector.screenTitle(modelInitializer: ScreenTitleModel_.() -> Unit) {
    add(ScreenTitleModel_().apply(modelInitializer))
}
