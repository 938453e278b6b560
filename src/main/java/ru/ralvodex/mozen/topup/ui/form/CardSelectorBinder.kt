/*
 * Renders the card selector from form state. A selected requisite is handed straight to the
 * selector. With no selection, the selector shows a card icon, a technical-colour tint and two
 * fixed texts in place of card data.
 */
package ru.ralvodex.mozen.topup.ui.form

import ru.ralvodex.base.ui.core.util.getColorStateListCompat
import ru.ralvodex.mozen.R

private class CardSelectorBinder(
    private val controller: ParkTopUpFormControllerUi
) : (ParkTopUpFormViewModel.State) -> Unit {
    override fun invoke(state: ParkTopUpFormViewModel.State) {
        // The value is read once into a local so the null check smart-casts it for setRequisite.
        val requisite = state.selectedRequisite
        if (requisite != null) {
            controller.cardSelector.setRequisite(requisite)
        } else {
            // No requisite selected: show the "new card" placeholder
            with(controller.cardSelector) {
                iconView.apply {
                    setImageResource(R.drawable.ic_card_24dp)
                    // The tint is looked up through the icon view's own context, so it resolves
                    // against that context's theme.
                    imageTintList = context.getColorStateListCompat(R.color.ui_technical)
                }
                // Both texts are literals set again on each bind that has no selected requisite.
                primaryView.setText("\u041d\u043e\u0432\u0430\u044f \u043a\u0430\u0440\u0442\u0430")
                secondaryView.setText("\u041f\u043e\u043f\u043e\u043b\u043d\u0438\u0442\u044c \u043d\u043e\u0432\u043e\u0439 \u043a\u0430\u0440\u0442\u043e\u0439")
            }
        }
    }
}
