/*
 * Handles a click whose only effect is logging the ParkTopUp_OtherSum_Clicked analytics event; no
 * form state changes.
 */
package ru.ralvodex.mozen.topup.ui.form

import ru.ralvodex.mozen.analytics.core.service.logEvent

private class OtherSumClickAction(
    private val controller: ParkTopUpFormControllerUi
) : () -> Unit {
    override fun invoke() {
        controller.analytics.logEvent("ParkTopUp_OtherSum_Clicked")
    }
}
