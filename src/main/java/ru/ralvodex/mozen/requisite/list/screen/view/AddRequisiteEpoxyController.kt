/*
 * Builds the content of a bottom sheet for adding a withdrawal requisite: a title, a spacer, and
 * rows for a Tinkoff binding, a card and a bank account. The three balance lists decide at
 * construction which rows appear, in what order and whether each is enabled. buildModels orders
 * the rows. Each row builder picks its description from its list's size and, when enabled,
 * dismisses the sheet before calling its add callback.
 */
package ru.ralvodex.mozen.requisite.list.screen.view

import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.ui.core.BottomSheetEpoxyDialog
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.epoxy.IconTextItemViewModel_
import ru.ralvodex.mozen.ui.core.epoxy.SpaceItemModel_
import ru.ralvodex.mozen.ui.core.epoxy.TextItemModel_
import ru.ralvodex.mozen.ui.core.style.TextStyle

/**
 * Each balance list drives one row. Its size picks the description text. An empty card or
 * bank-account list greys its row, and an empty Tinkoff list leaves its row out. Each listener
 * runs only after its row is tapped.
 */
class AddRequisiteEpoxyController(
    private val cardBalances: List<ParkBalanceUM>,
    private val bankAccountBalances: List<ParkBalanceUM>,
    private val tinkoffBindingBalances: List<ParkBalanceUM>,
    private val addCardListener: () -> Unit,
    private val addBankAccountListener: () -> Unit,
    private val addTinkoffBindingListener: () -> Unit
) : BottomSheetEpoxyDialog.DialogEpoxyController() {

    /**
     * These flags are computed once from the constructor lists, so later rebuilds keep the same
     * row order and enabled states even if a list changes underneath.
     */
    private val hasCardBalances = cardBalances.isNotEmpty()
    private val hasBankAccountBalances = bankAccountBalances.isNotEmpty()
    private val hasTinkoffBindingBalances = tinkoffBindingBalances.isNotEmpty()

    private fun addBankAccount() {
        IconTextItemViewModel_()
            .id("bank_account")
            .title(R.string.requisite_list_add_bank_account)
            .iconLeft(R.drawable.ic_bill_32dp)
            .iconLeftTint(R.color.ui_technical)
            .run {
                // The row is enabled only with at least one balance. For example, one balance for
                // park "A" gives the single-park text with "A", and 3 balances give the plural
                // text with "3".
                if (hasBankAccountBalances) {
                    when (bankAccountBalances.size) {
                        1 -> {
                            // With one park the description names that park; with
                            // several it shows the count instead, e.g. 3 parks give "3".
                            setDescriptionText(R.string.requisite_list_park_withdrawal, bankAccountBalances.first().park.name)
                        }
                        else -> {
                            setDescriptionText(R.string.requisite_list_parks_withdrawal, bankAccountBalances.size.toString())
                        }
                    }
                    clickListener {
                        dismissBottomSheetDialog()
                        addBankAccountListener()
                    }
                } else {
                    // With no balances the row gets grey colours and the no-withdrawal
                    // description, and no click listener is attached, so tapping it does nothing
                    // here.
                    iconLeftTint(R.color.ui_technical)
                        .titleColor(R.color.ui_technical)
                        .descriptionColor(R.color.ui_technical)
                        .setDescriptionText(R.string.requisite_list_parks_no_withdrawal_for_bank_account)
                }
            }.addTo(this)
    }

    private fun addCard(hasTinkoffBinding: Boolean) {
        IconTextItemViewModel_()
            .id("card")
            .setTitle("Карту")
            .iconLeft(R.drawable.ic_card_24dp)
            .iconLeftTint(R.color.ui_technical)
            .run {
                // Same rule as the bank-account row: one park gives its name, more give the
                // count, and an empty list gives a greyed, non-clickable row.
                if (hasCardBalances) {
                    when (cardBalances.size) {
                        1 -> {
                            setDescriptionText(R.string.requisite_list_park_withdrawal, cardBalances.first().park.name)
                        }
                        else -> {
                            setDescriptionText(R.string.requisite_list_parks_withdrawal, cardBalances.size.toString())
                        }
                    }
                    clickListener {
                        dismissBottomSheetDialog()
                        addCardListener()
                    }
                } else {
                    iconLeftTint(R.color.ui_technical)
                        .titleColor(R.color.ui_technical)
                        .descriptionColor(R.color.ui_technical)
                        .setDescriptionText(R.string.requisite_list_parks_no_withdrawal_for_card)
                }
            }.addTo(this)
    }

    /**
     * This is called only when the Tinkoff list is non-empty, so the row has no greyed state. One
     * binding shows its park's name, two or more show the count (2 gives "2"), and the click
     * listener is always attached.
     */
    private fun addTinkoffBinding() {
        IconTextItemViewModel_()
            .id("tinkoff_binding")
            .setTitle("Карту")
            .iconLeft(R.drawable.ic_card_24dp)
            .iconLeftTint(R.color.ui_technical)

            .apply {
                if (tinkoffBindingBalances.size == 1) {
                    setDescriptionText(R.string.requisite_list_park_withdrawal, tinkoffBindingBalances.first().park.name)
                } else {
                    setDescriptionText(R.string.requisite_list_parks_withdrawal, tinkoffBindingBalances.size.toString())
                }
                clickListener {
                    dismissBottomSheetDialog()
                    addTinkoffBindingListener()
                }
            }.addTo(this)
    }

    /**
     * Row order by case: with card balances, [Tinkoff,] card, bank account; with no card balances
     * but a Tinkoff binding, Tinkoff then bank account; with neither, bank account then a greyed
     * card. The bank-account row is added once in every case and each other row at most once,
     * which keeps the Epoxy ids unique within one build.
     */
    override fun buildModels() {

        TextItemModel_()
            .id("title")
            .textRes(R.string.requisite_list_add_requisite_title)
            .style(TextStyle.Subtitle1)
            .addTo(this)
        SpaceItemModel_()
            .id("extra_margin")
            .height(8)
            .addTo(this)

        if (hasTinkoffBindingBalances)
            addTinkoffBinding()
        // The requisite type that has balances goes first; the card is left out when a Tinkoff binding is shown
        if (hasCardBalances) addCard(hasTinkoffBindingBalances)
        else if (hasBankAccountBalances) addBankAccount()
        else addBankAccount()

        // This is the second slot. The bank account follows the card when card balances exist.
        // Otherwise the greyed card row is added last, but only if no Tinkoff row was shown.
        if (hasCardBalances) addBankAccount()
        else if (!hasTinkoffBindingBalances) addCard(hasTinkoffBindingBalances)
    }
}
