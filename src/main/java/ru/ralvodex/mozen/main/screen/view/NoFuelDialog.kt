/*
 * Builds a MozenDialog on this Context and shows it with a fixed title and one button; the button
 * dismisses the dialog and then runs onConfirm.
 */
package ru.ralvodex.mozen.main.screen.view

import android.content.Context
import ru.ralvodex.mozen.ui.core.dialog.MozenDialog

fun Context.showNoFuelBalancesDialog(onConfirm: () -> Unit) {
    MozenDialog.Builder(this).apply {
        primaryTitle = "У вас нет топливных балансов"
        setPrimaryButton("ОК") { dialog ->
            dialog.dismiss()
            onConfirm.invoke()
        }
    }.create().show()
}
