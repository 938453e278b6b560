/*
 * Shows a bottom sheet of banks. The content factory creates the list view, attaches a
 * BankListEpoxyController built with the sheet wrapper and the click callback, sets the bottom
 * padding to 24dp, and then passes in the banks.
 */
package ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.mozen.domain.entity.withdrawal.Bank
import ru.ralvodex.mozen.ui.core.view.BottomSheetViewWrapper

fun Context.showSelectBankDialog(banks: List<Bank>, onBankClicked: (Bank) -> Unit) {
  BottomSheetViewWrapper.Builder(this).apply {
    contentFactory = { wrapper ->
      SelectBankDialog(this@showSelectBankDialog).apply {
        layoutManager = LinearLayoutManager(context)
        val controller = BankListEpoxyController(wrapper, onBankClicked)
        setController(controller)
        val bottomPadding = dpToPx(24)
        setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        controller.setData(banks)
      }
    }
    show()
  }
}
