/*
 * A property reference to State.withdrawalState. Its get casts an untyped receiver to State, so
 * any other receiver type throws ClassCastException.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import kotlin.jvm.internal.PropertyReference1Impl

private object WithdrawalFormViewModelProceedWithdrawalByPhone1 : PropertyReference1Impl(
    WithdrawalFormViewModel.State::class.java,
    "withdrawalState",
    "getWithdrawalState()Lru/ralvodex/mozen/ui/core/entity/Async;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as WithdrawalFormViewModel.State).withdrawalState
}
