/*
 * Builds the requisite selector rows in a fixed order: a heading chosen by the selected
 * requisite's type, resident requisites, then non-resident ones under their own caption, an
 * optional phone-number payout row and a final add button. Each row's click calls one constructor
 * callback and then closes the wrapper's sheet. The radio highlight depends on the selected
 * requisite's id and on phoneNumberSelected. Because phoneNumberSelected is a constructor value,
 * changing it needs a new controller.
 */
package ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector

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
    internal val wrapper: BottomSheetViewWrapper,
    internal val addCard: () -> Unit,
    internal val addBankAccount: () -> Unit,
    internal val addTinkoffBinding: () -> Unit,
    internal val updateSelectedRequisite: (WithdrawalRequisiteUM) -> Unit,
    private val phoneNumberPayoutAvailable: Boolean,
    private val phoneNumberSelected: Boolean,
    private val onPhoneNumberPayout: () -> Unit
) : Typed2EpoxyController<WithdrawalRequisiteUM, List<WithdrawalRequisiteUM>>() {
  override fun buildModels(selectedRequisite: WithdrawalRequisiteUM, requisites: List<WithdrawalRequisiteUM>) {
    // Title
    val title = when (selectedRequisite.type) {
      RequisiteType.BankAccount -> R.string.requisite_selector_select_bank_account
      RequisiteType.Card -> R.string.requisite_selector_select_card
      RequisiteType.TinkoffBinding -> R.string.requisite_selector_select_card
    }
    TextItemModel_()
      .id("title")
      .textRes(title)
      .style(TextStyle.Subtitle1)
      .height(40)
      .addTo(this)

    // Requisites
    val regularRequisites = requisites.filterNot { it.nonResident }

    regularRequisites.forEach { requisite(it, selectedRequisite, phoneNumberSelected) }

    val nonResidentRequisites = requisites.filter { it.nonResident }

    // The caption is built only when at least one non-resident requisite exists, so no empty
    // header appears.
    if (nonResidentRequisites.isNotEmpty()) {
      TextItemModel_()
          .id("non_resident_title")
          .textRes(R.string.requisite_selector_non_resident_requisites_title)
          .style(TextStyle.Caption2)
          .color(R.color.text_secondary)
          .gravity(Gravity.START or Gravity.BOTTOM)
          .height(48)
          .addTo(this)
          
      nonResidentRequisites.forEach { requisite(it, selectedRequisite, phoneNumberSelected) }
    }

    // When phoneNumberSelected is true, this radio is accented and requisite() turns off the
    // highlight on every requisite row.
    if (phoneNumberPayoutAvailable) {
      // This row uses its own id, distinct from the add button below, so both can be built together.
      IconTextItemViewModel_()
          .id("phone_number_payout")
          .iconLeft(R.drawable.ic_phone_24dp)
          .iconLeftTint(R.color.accent)
          .iconRight(R.drawable.img_radio_button)
          .iconRightTint(if (phoneNumberSelected) R.color.accent else R.color.ui_technical)
          .setTitle("По номеру телефона")
          .titleColor(R.color.accent)
          .clickListener {
            onPhoneNumberPayout()
            wrapper.dismiss()
          }
          .addTo(this)
    }

    // Add requisite
    val add = when (selectedRequisite.type) {
      RequisiteType.BankAccount -> R.string.requisite_selector_add_bank_account_button
      RequisiteType.Card -> R.string.requisite_selector_add_card_button
      RequisiteType.TinkoffBinding -> R.string.requisite_selector_add_card_button
    }
    TextItemModel_()
        .id("add_requisite")
        .textRes(add)
        .style(TextStyle.Body2)
        .leftIcon(R.drawable.ic_add_24dp)
        .color(R.color.accent)
        .leftIconTintAccent()
        .height(48)
        .onClick {
          when (selectedRequisite.type) {
            RequisiteType.BankAccount -> addBankAccount()
            RequisiteType.Card -> addCard()
            RequisiteType.TinkoffBinding -> addTinkoffBinding()
          }
          wrapper.dismiss()
        }
        .addTo(this)
  }

  private fun requisite(item: WithdrawalRequisiteUM,
                        selectedRequisite: WithdrawalRequisiteUM,
                        isPhoneNumberSelected: Boolean) {
    // Example: if the selected id is 5 and phone payout is not selected, the row with id 5 gets
    // the accent radio and the others get ui_technical. If phone payout is selected, even row 5 is
    // not accented.
    val isItemSelected = item.id == selectedRequisite.id && !isPhoneNumberSelected
    IconTextItemViewModel_()
        .id(item.id)
        .iconLeft(item.icon.iconRes)
        .iconLeftTint(item.icon.iconTintColorRes)
        .iconRight(R.drawable.img_radio_button)
        .iconRightTint(if (isItemSelected) R.color.accent else R.color.ui_technical)
        .setTitle(item.title)
        .setDescription(item.description)
        .clickListener {
          // The new choice is reported before the sheet closes.
          updateSelectedRequisite(item)
          wrapper.dismiss()
        }
        .addTo(this)
  }
}
