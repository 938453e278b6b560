/*
 * Builds the bank picker for a bottom sheet: a fixed heading row, then one tappable row per bank
 * in list order. A tap reports the bank to the caller and then closes the sheet through the
 * wrapper.
 */
package ru.ralvodex.mozen.ui.withdrawal.form.view.requisiteselector

import com.airbnb.epoxy.TypedEpoxyController
import ru.ralvodex.mozen.domain.entity.withdrawal.Bank
import ru.ralvodex.mozen.ui.core.epoxy.TextItemModel_
import ru.ralvodex.mozen.ui.core.style.TextStyle
import ru.ralvodex.mozen.ui.core.view.BottomSheetViewWrapper

class BankListEpoxyController(
    private val wrapper: BottomSheetViewWrapper,
    private val onBankSelected: (Bank) -> Unit
) : TypedEpoxyController<List<Bank>>() {
  override fun buildModels(requisites: List<Bank>) {
    // Title
    TextItemModel_()
        .id("title")
        .text("Банк получателя")
        .style(TextStyle.Headline4)
        .height(48)
        .marginBottom(8)
        .addTo(this)

    requisites.forEach { bank ->
      TextItemModel_()
          .id(bank.memberId)
          .text(bank.nameRus)
          .height(36)
          .style(TextStyle.Body1)
          .onClick {
            // The callback runs before dismiss, so the caller receives the bank while the sheet is
            // still open.
            onBankSelected(bank)
            wrapper.dismiss()
          }
          .addTo(this)
    }
  }
}
