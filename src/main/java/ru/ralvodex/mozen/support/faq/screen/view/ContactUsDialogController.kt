/*
 * Builds the Epoxy models for a "contact us" bottom sheet: a title, an 8-high spacer, and two
 * tappable rows that run the WhatsApp and Telegram callbacks given to the constructor. The
 * controller holds no state of its own; the caller decides what a tap does.
 */
package ru.ralvodex.mozen.support.faq.screen.view

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.BottomSheetEpoxyDialog
import ru.ralvodex.mozen.ui.core.epoxy.SpaceItemModel_
import ru.ralvodex.mozen.ui.core.epoxy.TextItemModel_
import ru.ralvodex.mozen.ui.core.style.TextStyle

class ContactUsDialogController(
    private val onWhatsAppClick: () -> Unit,
    private val onTelegramClick: () -> Unit
) : BottomSheetEpoxyDialog.DialogEpoxyController() {

    override fun buildModels() {
        // Each string id must stay unique within this build, since Epoxy uses ids to match models
        // across rebuilds.
        TextItemModel_()
            .id("title")
            .text("Напишите нам")
            .style(TextStyle.Subtitle1)
            .addTo(this)
        SpaceItemModel_()
            .id("extra_margin")
            .height(8)
            .addTo(this)

        // The click only forwards to the constructor callback; nothing here closes the dialog, so
        // any dismissal is up to the callback.
        TextItemModel_()
            .id("whats_app")
            .text("WhatsApp")
            .height(56)
            .style(TextStyle.Body1)
            .leftIcon(R.drawable.img_whats_app_24dp)
            .rightIcon(R.drawable.ic_chevron_right_24dp)
            .rightIconTintTechnical()
            .onClick { onWhatsAppClick() }
            .addTo(this)

        TextItemModel_()
            .id("telegram")
            .text("Telegram")
            .height(56)
            .style(TextStyle.Body1)
            .leftIcon(R.drawable.img_telegram_24dp)
            .rightIcon(R.drawable.ic_chevron_right_24dp)
            .rightIconTintTechnical()
            .onClick { onTelegramClick() }
            .addTo(this)
    }
}
