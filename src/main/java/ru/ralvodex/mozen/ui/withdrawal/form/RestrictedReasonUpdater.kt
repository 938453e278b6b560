/*
 * Chooses the form layout from contentState and, once content has loaded, works out which
 * RestrictedReason, if any, blocks withdrawal. Initial and Loading show the shimmer and progress
 * bar and hide the inputs. Fail shows the no-content view. Success computes the SBP flag and a
 * reason and hands both to controller.showRestrictedReason.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

import androidx.core.view.isVisible
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.ParkBalanceUM
import ru.ralvodex.mozen.ui.core.entity.isSuccess
import ru.ralvodex.mozen.ui.withdrawal.form.entity.RestrictedReason

/**
 * Lays out the whole form from next.contentState. The prev argument is never read.
 */
internal class RestrictedReasonUpdater(
  private val controller: WithdrawalFormControllerUi
) : Function2<WithdrawalFormViewModel.State, WithdrawalFormViewModel.State, Unit> {
  override fun invoke(prev: WithdrawalFormViewModel.State, next: WithdrawalFormViewModel.State) {
    val balanceState = next.contentState

    // The when has no else branch, so an Async variant outside these three changes nothing.
    when {
      balanceState is Async.Initial || balanceState is Async.Loading<*> -> {
        controller.balanceView.showShimmer = true
        controller.progressBar.isVisible = true
        controller.requisiteSelectorView.isVisible = false
        controller.amountInputView.isVisible = false
        controller.commissionHintView.isVisible = false
        controller.continueButton.isVisible = false
        controller.noContentView.isVisible = false
        controller.restrictedReasonView.isVisible = false
        controller.phoneInputField.isVisible = false
        controller.bankSelectorView.isVisible = false
      }
      // This branch leaves phoneInputField and bankSelectorView in whatever visibility they
      // already had.
      balanceState is Async.Fail<*> -> {
        controller.noContentView.isVisible = true
        controller.balanceView.isVisible = false
        controller.requisiteSelectorView.isVisible = false
        controller.amountInputView.isVisible = false
        controller.commissionHintView.isVisible = false
        controller.continueButton.isVisible = false
        controller.progressBar.isVisible = false
        controller.restrictedReasonView.isVisible = false
      }
      balanceState is Async.Success<*> -> {
        val balance = next.balance
        val isIndividual = next.isIndividualEntrepreneur
        // SBP is offered only for a ParkBalanceUM with sbpAvailable that is not an individual
        // entrepreneur.
        val showSbp = balance is ParkBalanceUM
            && balance.sbpAvailable
            && !isIndividual
        // Checks run in order and the first match wins, so phone mode overrides every
        // balance-based restriction.
        val restrictedReason = when {
          next.phoneNumber.selected -> RestrictedReason.ByPhoneNumber
          // The second check is already true inside the Success branch. This case matters only
          // when the balance is a ParkBalanceUM; other balances get no reason.
          balance is ParkBalanceUM && balanceState.isSuccess() -> {
            val withdrawalRestrictedReason = balance.withdrawalRestrictedReason
            when {
              withdrawalRestrictedReason != null ->
                RestrictedReason.BalanceWithdrawalRestricted(withdrawalRestrictedReason)
              next.selectedRequisite == null ->
                RestrictedReason.NoRequisite(
                  requisiteType = balance.requisiteType,
                  isIndividualEntrepreneur = isIndividual
                )
              // selectedRequisite is non-null here because the previous branch caught null.
              next.selectedRequisite!!.nonResident && !balance.nonResidentWithdrawAllowed ->
                RestrictedReason.NonResident
              // Example: no withdrawal restriction, and a selected Card whose expireDate is null.
              // That yields AddCardExpireDate(selectedRequisiteId), and the call relies on the id
              // being non-null whenever a requisite is selected.
              next.selectedRequisite!!.type == RequisiteType.Card &&
                  next.selectedRequisite!!.expireDate == null ->
                RestrictedReason.AddCardExpireDate(next.selectedRequisiteId!!)
              else -> null
            }
          }
          else -> null
        }
        controller.showRestrictedReason(restrictedReason, showSbp)
      }
    }
  }
}
