/*
 * Builds the selector rows from the selected requisite and the full list. The order is a title
 * chosen by the selected type, then resident requisites. A caption and the non-resident requisites
 * follow only when any exist, and an add button comes last. Each requisite row marks selection by
 * id, and a click reports that requisite and then dismisses the sheet. The add button calls the
 * callback matching the selected type before it dismisses.
 */
package ru.ralvodex.mozen.topup.ui.form.dialog

import android.view.Gravity
import com.airbnb.epoxy.Typed2EpoxyController
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM
import ru.ralvodex.mozen.ui.core.epoxy.IconTextItemViewModel_
import ru.ralvodex.mozen.ui.core.epoxy.TextItemModel_
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.view.BottomSheetViewWrapper

class RequisiteListEpoxyController(
    private val wrapper: BottomSheetViewWrapper,
    private val addCard: () -> Unit,
    private val addBankAccount: () -> Unit,
    private val addTinkoffBinding: () -> Unit,
    private val updateSelectedRequisite: (WithdrawalRequisiteUM) -> Unit
) : Typed2EpoxyController<WithdrawalRequisiteUM, List<WithdrawalRequisiteUM>>() {

    private fun requisite(
        it: WithdrawalRequisiteUM,
        selectedRequisite: WithdrawalRequisiteUM
    ) {
        // Only ids are compared, so a different instance with the same id still shows as selected.
        val isSelected = it.id == selectedRequisite.id
        IconTextItemViewModel_()
            .iconLeft(it.icon.iconRes)
            .iconLeftTint(it.icon.iconTintColorRes)
            .iconRight(R.drawable.img_radio_button)
            .iconRightTint(if (isSelected) R.color.accent else R.color.ui_technical)
            .setTitle(it.title)
            .setDescription(it.description)
            .clickListener {
                // The new selection is reported before the sheet is dismissed.
                updateSelectedRequisite(it)
                wrapper.dismiss()
            }
            .id(it.id)
            .addTo(this)
    }

    override fun buildModels(
        selectedRequisite: WithdrawalRequisiteUM,
        withdrawalRequisites: List<WithdrawalRequisiteUM>
    ) {
        TextItemModel_()
            .id("title")
            .textRes(
                when (selectedRequisite.type) {
                    // Card and TinkoffBinding share the card wording. Since this when is an
                    // expression over RequisiteType, adding a type without a branch fails to
                    // compile.
                    RequisiteType.BankAccount -> R.string.requisite_selector_select_bank_account
                    RequisiteType.Card, RequisiteType.TinkoffBinding -> R.string.requisite_selector_select_card
                }
            )
            .style(TextStyle.Subtitle1)
            .height(40)
            .addTo(this)

        // Resident requisites keep their input order and come before the non-resident group.
        val dRequisites = withdrawalRequisites.filter { !it.nonResident }
        dRequisites.forEach {
            requisite(it, selectedRequisite)
        }

        val vRequisites = withdrawalRequisites.filter { it.nonResident }
        // With no non-resident entries the caption is skipped, so two resident cards yield title,
        // two rows, add button.
        if (vRequisites.isNotEmpty())
            TextItemModel_()
                .id("non_resident_title")
                .textRes(R.string.requisite_selector_non_resident_requisites_title)
                .style(TextStyle.Caption2)
                .color(R.color.text_secondary)
                .gravity(Gravity.START or Gravity.BOTTOM)
                .height(48)
                .addTo(this)

        vRequisites.forEach {
            requisite(it, selectedRequisite)
        }

        TextItemModel_()
            .id("add_requisite")
            .textRes(
                when (selectedRequisite.type) {
                    RequisiteType.BankAccount -> R.string.requisite_selector_add_bank_account_button
                    RequisiteType.Card, RequisiteType.TinkoffBinding -> R.string.requisite_selector_add_card_button
                }
            )
            .style(TextStyle.Body2)
            .leftIcon(R.drawable.ic_add_24dp)
            .color(R.color.accent)
            .leftIconTintAccent()
            .height(48)
            .onClick {
                // dismiss in the trailing let runs after whichever add callback matched the
                // selected type.
                when (selectedRequisite.type) {
                    RequisiteType.BankAccount -> addBankAccount.invoke()
                    RequisiteType.Card -> addCard.invoke()
                    RequisiteType.TinkoffBinding -> addTinkoffBinding.invoke()
                }.let {
                    wrapper.dismiss()
                }
            }
            .addTo(this)
    }
}
