/*
 * Converts a balance restriction reason into its UI model, passing the reason text through
 * unchanged. Only the no-contract case adds a button, whose text comes from resources and depends
 * on whether a contract creation URL exists.
 */
package ru.ralvodex.mozen.ui.core.mapper

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.R
import ru.ralvodex.mozen.domain.entity.balance.ParkBalance
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.util.AndroidResourceReader

fun ParkBalance.RestrictReason.toUiModel(resourceReader: ResourceReader): ParkBalanceUM.RestrictReasonUM {
    return when (val reason = this) {
        is ParkBalance.RestrictReason.NoContract -> {
            // A non-null createContractUrl selects EDGVR with that URL; a null one selects
            // NOEDGVR, which has no URL. Both casts require an AndroidResourceReader.
            reason.createContractUrl?.let {
                ParkBalanceUM.RestrictReasonUM.NoContract.EDGVR(
                    createContractUrl = it,
                    reason = reason.reason,
                    buttonText = (resourceReader as AndroidResourceReader).getString(
                        R.string.withdrawal_resticted_reason_no_contract_button_edgvr
                    )
                )
            } ?: ParkBalanceUM.RestrictReasonUM.NoContract.NOEDGVR(
                reason = reason.reason,
                buttonText = (resourceReader as AndroidResourceReader).getString(
                    R.string.withdrawal_resticted_reason_no_contract_button_no_edgvr
                )
            )
        }
        is ParkBalance.RestrictReason.RestrictedForAccount -> ParkBalanceUM.RestrictReasonUM.RestrictedForAccount(reason = reason.reason)
        is ParkBalance.RestrictReason.Unknown -> ParkBalanceUM.RestrictReasonUM.Unknown(reason = reason.reason)
    }
}
