/*
 * Acts as a no-argument callback that opens the restriction's contract-creation URL in the browser
 * through the view model's URL opener.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.util.AndroidUrlOpener

class OpenRestrictionUrlAction(private val ui: WithdrawalFormControllerUi, private val restrictReason: ParkBalanceUM.RestrictReasonUM) : () -> Unit {
    override fun invoke() {
        ui.viewModel.run {
            // Both casts throw ClassCastException unless the reason is the EDGVR no-contract case
            // and the opener is an AndroidUrlOpener.
            val url = (restrictReason as ParkBalanceUM.RestrictReasonUM.NoContract.EDGVR).createContractUrl
            (urlOpener as AndroidUrlOpener).openInBrowser(url)
        }
    }
}
