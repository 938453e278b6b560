/*
 * Builds and shows a confirmation dialog for deleting a bank account, with the deletion step
 * passed in as a callback.
 */
package ru.ralvodex.mozen.requisite.common.screen

import android.content.Context
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.dialog.MozenDialog

internal fun Context.showDeleteBankAccountDialog(action: () -> Unit) {
    MozenDialog.Builder(this).apply {
        primaryTitle = getString(R.string.edit_bank_account_delete_title)
        primaryText = getString(R.string.edit_bank_account_delete_positive)
        // The dialog is dismissed before action runs, so the callback fires after the dialog has
        // closed.
        primaryListener = {
            it.dismiss()
            action()
        }
        secondaryText = getString(R.string.edit_bank_account_delete_negative)
        secondaryListener = { it.dismiss() }
    }.create().show()
}
