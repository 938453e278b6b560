package ru.ralvodex.mozen.ui.core.epoxy

import com.airbnb.epoxy.ModelCollector

// The Kotlin builders of this package's models, written from their callers: each creates a model,
// lets the block set it up and adds it to the controller.

inline fun ModelCollector.textItem(modelInitializer: TextItemModel_.() -> Unit) {
    add(TextItemModel_().apply(modelInitializer))
}

inline fun ModelCollector.spaceItem(modelInitializer: SpaceItemModel_.() -> Unit) {
    add(SpaceItemModel_().apply(modelInitializer))
}
