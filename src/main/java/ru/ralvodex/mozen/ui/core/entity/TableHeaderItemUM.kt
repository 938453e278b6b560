/*
 * Turns a header title into one caption-styled text model in the secondary text colour, with
 * horizontal margin 12 and bottom margin 4, and adds it to the controller under the caller's id
 * and optional span-size callback.
 */
package ru.ralvodex.mozen.ui.core.entity

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.epoxy.TextItemModel_
import ru.ralvodex.mozen.ui.core.style.TextStyle

data class TableHeaderItemUM(
    val title: String
): EpoxyItem {
    override fun bind(
        controller: EpoxyController,
        id: String,
        spanSizeOverrideCallback: EpoxyModel.SpanSizeOverrideCallback?
    ) {
        controller.add(
            TextItemModel_()
                .id(id)
                .text(title)
                .style(TextStyle.Caption1)
                .color(R.color.text_secondary)
                .spanSizeOverride(spanSizeOverrideCallback)
                .marginHorizontal(12)
                .marginBottom(4)
        )
    }
}
