/*
 * Puts the pay button into its loading state while the content or the cards are loading.
 */
package ru.ralvodex.mozen.topup.ui.form

import ru.ralvodex.mozen.ui.core.entity.isLoading

private class PayButtonLoadingBinder(
    private val controller: ParkTopUpFormControllerUi
) : (ParkTopUpFormViewModel.State) -> Unit {
    override fun invoke(state: ParkTopUpFormViewModel.State) {
        with(controller) {
            // Loading stays on until both contentState and cardsState stop reporting loading.
            payButton.loading =
                state.contentState.isLoading() || state.cardsState.isLoading()
        }
    }
}
