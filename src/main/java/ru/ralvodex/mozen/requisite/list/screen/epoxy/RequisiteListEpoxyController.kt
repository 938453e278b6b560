/*
 * Turns the requisite screen State into Epoxy rows in this order: the withdrawal title, one row
 * per withdrawal requisite, an add row, a spacer, an optional payment section, and a bottom
 * spacer. buildModels sends each withdrawal requisite to card, bankAccount or tinkoffBinding
 * according to its type. These three build the same row and differ only in which view model method
 * a click calls. deletionModeEnabled hides the add row and puts a delete icon and delete action on
 * every requisite and payment row.
 */
package ru.ralvodex.mozen.requisite.list.screen.epoxy

import android.view.Gravity
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.TypedEpoxyController
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.requisite.list.screen.RequisiteListViewModel
import ru.ralvodex.mozen.requisite.list.screen.RequisiteListViewModel.State
import ru.ralvodex.mozen.ui.core.entity.WithdrawalRequisiteUM
import ru.ralvodex.mozen.ui.core.epoxy.IconTextItemViewModel_
import ru.ralvodex.mozen.ui.core.epoxy.SpaceItemModel_
import ru.ralvodex.mozen.ui.core.epoxy.TextItemModel_
import ru.ralvodex.mozen.ui.core.style.TextStyle

/**
 * The view model is used only as the target of row clicks; every displayed value comes from the
 * State passed to buildModels.
 */
class RequisiteListEpoxyController(private val viewModel: RequisiteListViewModel) : TypedEpoxyController<State>() {
    override fun buildModels(state: State) {

        val title = TextItemModel_().apply {
            id(Ids.title)
            textRes(R.string.requisite_list_withdrawal_requisite_subtitle)
            style(TextStyle.Caption2)
            color(R.color.text_primary)
            gravity(Gravity.CENTER_VERTICAL)
            leftIcon(0)
            rightIcon(0)
            height(48)
        }
        add(title)

        val requisiteList = state.requisites
        val deletionModeEnabled = state.deletionModeEnabled
        // A null list adds no requisite rows. isLast compares against lastIndex, so with three
        // requisites only index 2 gets the zero bottom margin, and a single requisite at index 0
        // is also last.
        requisiteList?.forEachIndexed { i, requisite ->
            val isLast = i == requisiteList.lastIndex
            // Each helper requires that the requisite's type matches its own, so sending a
            // requisite to the wrong helper throws IllegalArgumentException.
            when (requisite.type) {
                RequisiteType.BankAccount -> bankAccount(this, requisite, deletionModeEnabled, isLast)
                RequisiteType.Card -> card(this, requisite, deletionModeEnabled, isLast)
                RequisiteType.TinkoffBinding -> tinkoffBinding(this, requisite, deletionModeEnabled, isLast)
            }
        }

        // In deletion mode the add row is left out, so the screen shows only delete actions.
        if (!deletionModeEnabled) {
            val addModel = TextItemModel_().apply {
                id("add")
                textRes(R.string.requisite_list_add)
                style(TextStyle.Body2)
                color(R.color.accent)
                leftIcon(R.drawable.ic_add_24dp)
                leftIconTintAccent()
                height(56)
                onClick { viewModel.showAddRequisiteDialog() }
            }
            add(addModel)
        }

        val extraMargin = SpaceItemModel_().apply {
            id("extra_margin")
            height(8)
        }
        add(extraMargin)

        val paymentRequisite = state.acquiringBindings
        // The "== true" check treats a null list like an empty one, and in both cases the payment
        // title and rows are skipped.
        if (paymentRequisite?.isNotEmpty() == true) {

            val paymentRequisitesTitle = TextItemModel_().apply {
                id(Ids.paymentRequisitesTitle)
                textRes(R.string.requisite_list_payment_requisite_subtitle)
                style(TextStyle.Caption2)
                color(R.color.text_primary)
                gravity(Gravity.CENTER_VERTICAL)
                height(48)
            }
            add(paymentRequisitesTitle)

            paymentRequisite.forEach { bindingModel ->
                val subtitle = IconTextItemViewModel_().apply {
                    // The id includes the deletion flag, so binding 7 is payment_requisite_7_false
                    // normally and payment_requisite_7_true in deletion mode. Switching modes
                    // therefore replaces the row with a new model instead of updating the old one.
                    id("${Ids.paymentRequisite}_${bindingModel.id}_${deletionModeEnabled}")
                    setTitle(bindingModel.name)

                    iconLeft(bindingModel.icon.iconRes)
                    iconLeftTint(bindingModel.icon.iconTintColorRes)
                    // In deletion mode a click deletes this binding. Otherwise the row has no
                    // right icon and a click only asks the view model to show a warning.
                    if (deletionModeEnabled) {

                        iconRight(R.drawable.img_delete_24dp)
                        clickListener {
                            viewModel.deleteBinding(bindingModel.id)
                        }
                    } else {
                        iconRight(null)
                        clickListener {
                            viewModel.showDeletePaymentRequisiteWarning()
                        }
                    }
                }
                add(subtitle)
            }
        }

        // This spacer is always the final row, whether or not the payment section is present.
        val bottomSpace = SpaceItemModel_().apply {
            id(Ids.bottomSpace)
            height(96)
        }
        add(bottomSpace)
    }

    /**
     * Builds a withdrawal card row. In deletion mode a click deletes the card; otherwise the row
     * has a chevron and a click opens the card's edit form.
     */
    private fun card(controller: EpoxyController,
                     card: WithdrawalRequisiteUM,
                     deletionModeEnabled: Boolean,
                     isLast: Boolean) {
        require(card.type == RequisiteType.Card)
        // The id joins the requisite id and the deletion flag, for example
        // withdrawal_requisite_5_false. All three withdrawal helpers use the same prefix, so ids
        // stay distinct only if requisite ids do not repeat across types.
        IconTextItemViewModel_()
                .id("${Ids.withdrawalRequisite}_${card.id}_${deletionModeEnabled}")
                .apply {
                    setTitle(card.title)
                    setDescription(card.description)
                    val iconInfo = card.icon
                    iconLeft(iconInfo.iconRes)
                    iconLeftTint(iconInfo.iconTintColorRes)
                    if (deletionModeEnabled) {
                        iconRight(R.drawable.img_delete_24dp)
                        iconRightTint(null)

                        clickListener { viewModel.deleteCard(card.id) }
                    } else {
                        iconRight(R.drawable.ic_chevron_right_24dp)
                        iconRightTint(R.color.ui_technical)

                        clickListener {
                            viewModel.openEditCardForm(card.id)
                        }
                    }

                    // the last requisite in the list has no bottom margin
                    if (isLast) {
                        marginBottom(0)
                    }
                }.also(controller::add)
    }

    /**
     * Same row as card, but the clicks call deleteBankAccount in deletion mode and
     * openEditBankAccountForm otherwise.
     */
    private fun bankAccount(controller: EpoxyController,
                            bankAccount: WithdrawalRequisiteUM,
                            deletionModeEnabled: Boolean,
                            isLast: Boolean) {
        require(bankAccount.type == RequisiteType.BankAccount)
        IconTextItemViewModel_()
                .id("${Ids.withdrawalRequisite}_${bankAccount.id}_${deletionModeEnabled}")
                .apply {
                    setTitle(bankAccount.title)
                    setDescription(bankAccount.description)
                    val iconInfo = bankAccount.icon
                    iconLeft(iconInfo.iconRes)
                    iconLeftTint(iconInfo.iconTintColorRes)
                    if (deletionModeEnabled) {
                        iconRight(R.drawable.img_delete_24dp)
                        iconRightTint(null)
                        clickListener {
                            viewModel.deleteBankAccount(bankAccount.id)
                        }
                    } else {
                        iconRight(R.drawable.ic_chevron_right_24dp)
                        iconRightTint(R.color.ui_technical)

                        clickListener { viewModel.openEditBankAccountForm(bankAccount.id) }
                    }

                    // the last requisite in the list has no bottom margin
                    if (isLast) {
                        marginBottom(0)
                    }
                }.also(controller::add)
    }

    /**
     * Same layout as card and bankAccount. Outside deletion mode the chevron row opens no editor;
     * a click shows a warning instead, and in deletion mode deleteTinkoffBinding removes the
     * binding.
     */
    private fun tinkoffBinding(controller: EpoxyController,
                               bindingModel: WithdrawalRequisiteUM,
                               deletionModeEnabled: Boolean,
                               isLast: Boolean) {
        require(bindingModel.type == RequisiteType.TinkoffBinding)
        val model = IconTextItemViewModel_().apply {
            id("${Ids.withdrawalRequisite}_${bindingModel.id}_${deletionModeEnabled}")
            setTitle(bindingModel.title)
            setDescription(bindingModel.description)
            val iconInfo = bindingModel.icon
            iconLeft(iconInfo.iconRes)
            iconLeftTint(iconInfo.iconTintColorRes)
            if (deletionModeEnabled) {
                iconRight(R.drawable.img_delete_24dp)
                iconRightTint(null)
                clickListener { viewModel.deleteTinkoffBinding(bindingModel.id) }
            } else {
                iconRight(R.drawable.ic_chevron_right_24dp)
                iconRightTint(R.color.ui_technical)

                clickListener { viewModel.showDeleteTinkoffBindingWarning() }
            }

            // the last requisite in the list has no bottom margin
            if (isLast) {
                marginBottom(0)
            }
        }
        // Adding the model directly has the same effect as the also(controller::add) call in the
        // other two helpers.
        controller.add(model)
    }

    /**
     * Fixed id strings and prefixes. Per-item ids add the item id and the deletion flag after
     * paymentRequisite or withdrawalRequisite.
     */
    object Ids {
        const val title = "withdrawal_requisites_title"
        const val paymentRequisitesTitle = "payment_requisites_title"
        const val bottomSpace = "bottom_space"
        const val paymentRequisite = "payment_requisite"
        const val withdrawalRequisite = "withdrawal_requisite"
    }
}
