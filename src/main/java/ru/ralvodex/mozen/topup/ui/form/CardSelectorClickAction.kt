/*
 * Opens the requisite selection dialog through the view model when the selector is clicked.
 */
package ru.ralvodex.mozen.topup.ui.form

private class CardSelectorClickAction(private val viewModel: ParkTopUpFormViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.showSelectRequisiteDialog()
    }
}
