/*
 * A property reference to State.withdrawalState for the requisite path. Its get casts the receiver
 * to State, so other types throw.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import kotlin.jvm.internal.PropertyReference1Impl

private object WithdrawalFormViewModelProceedWithdrawalRequisite1 : PropertyReference1Impl(
    WithdrawalFormViewModel.State::class.java,
    "withdrawalState",
    "getWithdrawalState()Lru/ralvodex/mozen/ui/core/entity/Async;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as WithdrawalFormViewModel.State).withdrawalState
}
