/*
 * Shows a confirmation dialog for deleting a card. The confirm button dismisses it and then runs
 * the caller's action, while cancel only dismisses it.
 */
package ru.ralvodex.mozen.requisite.common.screen

import android.content.Context
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.dialog.MozenDialog

internal fun Context.showDeleteCardDialog(action: () -> Unit) {
    MozenDialog.Builder(this).apply {
        primaryTitle = getString(R.string.edit_card_delete_title)
        primaryText = getString(R.string.edit_card_delete_positive)
        primaryListener = {
            it.dismiss()
            action()
        }
        secondaryText = getString(R.string.edit_card_delete_negative)
        // Declining never calls action.
        secondaryListener = { it.dismiss() }
    }.create().show()
}
