/*
 * Shows a bottom sheet for picking a withdrawal requisite. The sheet's content factory builds a
 * NewRequisiteDialog list, attaches a RequisiteListEpoxyController built from the callbacks and
 * the sheet wrapper, then feeds it the current selection and the full list. The controller later
 * dismisses the sheet through that wrapper.
 */
package ru.ralvodex.mozen.topup.ui.form.dialog

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.ralvodex.base.ui.core.util.dpToPx
import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM
import ru.ralvodex.mozen.ui.core.view.BottomSheetViewWrapper

fun Context.showSelectRequisiteDialog(
    selectedRequisite: WithdrawalRequisiteUM,
    withdrawalRequisites: ArrayList<WithdrawalRequisiteUM>,
    addCard: () -> Unit,
    addBankAccount: () -> Unit,
    addTinkoffBinding: () -> Unit,
    updateSelectedRequisite: (WithdrawalRequisiteUM) -> Unit
) {
    BottomSheetViewWrapper.Builder(this).apply {
        contentFactory = { wrapper: BottomSheetViewWrapper ->
            NewRequisiteDialog(this@showSelectRequisiteDialog).apply {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                // Attaching the controller before setData lets the models it builds render in this
                // list.
                val controller = RequisiteListEpoxyController(
                    wrapper = wrapper,
                    addCard = addCard,
                    addBankAccount = addBankAccount,
                    addTinkoffBinding = addTinkoffBinding,
                    updateSelectedRequisite = updateSelectedRequisite
                ).also(this::setController)

                // Only the bottom padding is replaced, with 24 dp converted to pixels; the other
                // sides keep their current values.
                val bottomPadding = this@showSelectRequisiteDialog.dpToPx(24)
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    bottomPadding
                )

                controller.setData(selectedRequisite, withdrawalRequisites)
            }
        }
    }.show()
}
