/*
 * Parcelable navigation key for the operation history list; it carries an optional balance and a
 * root flag, and creates the matching controller.
 */
package ru.ralvodex.mozen.operationhistory.list

import com.bluelinelabs.conductor.Controller
import kotlinx.parcelize.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.mozen.domain.entity.balance.BalanceType

@Parcelize
data class OperationHistoryListKey(
    val balanceId: String?,
    val balanceType: BalanceType?,
    val isRoot: Boolean
) : ScreenKey() {
    override fun createController(): Controller = OperationHistoryListController()
}
