/*
 * Hides a balance details view when invoked.
 */
package ru.ralvodex.mozen.topup.ui.form

import android.view.View
import ru.ralvodex.mozen.ui.core.view.balance.details.BalanceDetailsView

internal object HideBalanceDetails : (BalanceDetailsView) -> Unit {
    override fun invoke(balanceDetailsView: BalanceDetailsView) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        balanceDetailsView.visibility = View.GONE
    }
}
