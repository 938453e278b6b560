/*
 * Adds one table row model holding this label and value to the controller, passing the caller's id
 * and optional span-size callback through unchanged.
 */
package ru.ralvodex.mozen.ui.core.entity

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ru.ralvodex.mozen.ui.core.epoxy.TableRowItemModel_

data class TableRowItemUM(
    val label: String,
    val value: String
): EpoxyItem {
    override fun bind(
        controller: EpoxyController,
        id: String,
        spanSizeOverrideCallback: EpoxyModel.SpanSizeOverrideCallback?
    ) {
        controller.add(
            TableRowItemModel_()
                .id(id)
                .label(label)
                .value(value)
                .spanSizeOverride(spanSizeOverrideCallback)
        )
    }
}
