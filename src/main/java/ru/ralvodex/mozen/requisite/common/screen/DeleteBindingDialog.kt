/*
 * Shows two dialogs about a payment card binding. Each button dismisses its dialog, and only one
 * button per dialog calls the supplied action.
 */
package ru.ralvodex.mozen.requisite.common.screen

import android.content.Context
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.dialog.MozenDialog

internal fun Context.showDeleteBindingDialog(action: () -> Unit) {
    MozenDialog.Builder(this).apply {
        primaryTitle = getString(R.string.edit_payment_card_delete_title)
        primaryText = getString(R.string.edit_payment_card_delete_positive)
        // Same dismiss-then-act order as the other delete dialogs.
        primaryListener = {
            it.dismiss()
            action()
        }
        secondaryText = getString(R.string.edit_payment_card_delete_negative)
        secondaryListener = { it.dismiss() }
    }.create().show()
}

/**
 * The buttons here are the other way round: the primary button only dismisses, and the secondary
 * button triggers the deletion callback.
 */
internal fun Context.showWarningBindingDialog(action: () -> Unit) {
    MozenDialog.Builder(this).apply {
        primaryTitle = "Подробная информация по этой карте недоступна"
        setPrimaryButton("Понятно") {
            it.dismiss()
        }
        setSecondaryButton("Хочу удалить карту") {
            it.dismiss()
            action()
        }
    }.create().show()
}
