/*
 * Builds the contents of a bottom sheet: a title, a small gap, then two tappable rows, one for
 * details about the terms and one for sending an invitation. The returned controller's buildModels
 * supplies these rows, and each row runs its callback and then closes the sheet.
 */
package ru.ralvodex.mozen.parkreferral.list.screen.view

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.BottomSheetEpoxyDialog
import ru.ralvodex.mozen.ui.core.epoxy.SpaceItemModel_
import ru.ralvodex.mozen.ui.core.epoxy.TextItemModel_
import ru.ralvodex.mozen.ui.core.style.TextStyle

fun ActionDialog(
    title: String,
    onDetailsClick: () -> Unit,
    onSendClick: () -> Unit
): BottomSheetEpoxyDialog.DialogEpoxyController = object : BottomSheetEpoxyDialog.DialogEpoxyController() {
    override fun buildModels() {
        add(TextItemModel_().apply {
            // Epoxy model ids must be unique within one controller, so each row gets its own fixed
            // id.
            id("title")
            text(title)
            style(TextStyle.Subtitle1)
        })
        add(SpaceItemModel_().apply {
            id("extra_margin")
            height(8)
        })
        add(TextItemModel_().apply {
            id("details")
            text("Подробнее об условиях")
            height(56)
            style(TextStyle.Body1)
            leftIcon(R.drawable.ic_info_24dp)
            leftIconTintAccent()
            rightIcon(R.drawable.ic_chevron_right_24dp)
            rightIconTintTechnical()
            // The callback runs first and the dismissal second, so the caller's code executes
            // while the dialog is still open.
            onClick { onDetailsClick(); dismissBottomSheetDialog() }
        })
        add(TextItemModel_().apply {
            id("send")
            text("Отправить приглашение")
            height(56)
            style(TextStyle.Body1)
            leftIcon(R.drawable.ic_send_24dp)
            leftIconTintAccent()
            rightIcon(R.drawable.ic_chevron_right_24dp)
            rightIconTintTechnical()
            onClick { onSendClick(); dismissBottomSheetDialog() }
        })
    }
}
