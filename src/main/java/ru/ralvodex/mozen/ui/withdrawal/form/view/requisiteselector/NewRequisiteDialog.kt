/*
 * Opens a bottom sheet listing withdrawal requisites. The content factory builds the list view,
 * gives it a vertical layout, and attaches a RequisiteListEpoxyController that holds the caller's
 * callbacks and flags. It then passes the selected requisite and the list to that controller. User
 * choices come back only through those callbacks, and the controller closes the sheet itself.
 */
package ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM
import ru.ralvodex.mozen.ui.core.view.BottomSheetViewWrapper

fun Context.showSelectRequisiteDialog(
    selectedRequisite: WithdrawalRequisiteUM,
    requisites: ArrayList<WithdrawalRequisiteUM>,
    addCard: () -> Unit,
    addBankAccount: () -> Unit,
    addTinkoffBinding: () -> Unit,
    updateSelectedRequisite: (WithdrawalRequisiteUM) -> Unit,
    phoneNumberPayoutAvailable: Boolean,
    phoneNumberSelected: Boolean,
    onPhoneNumberPayout: () -> Unit
) {
  BottomSheetViewWrapper.Builder(this).apply {
    contentFactory = { wrapper ->
      NewRequisiteDialog(this@showSelectRequisiteDialog).apply {
        layoutManager = LinearLayoutManager(context)
        val controller = RequisiteListEpoxyController(
            wrapper,
            addCard,
            addBankAccount,
            addTinkoffBinding,
            updateSelectedRequisite,
            phoneNumberPayoutAvailable,
            phoneNumberSelected,
            onPhoneNumberPayout
        )
        setController(controller)
        val bottomPadding = dpToPx(24)
        setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
        // The controller is attached before setData, so this call builds the rows at once. With an
        // empty list, the title and the add row still appear.
        controller.setData(selectedRequisite, requisites)
      }
    }
    show()
  }
}
