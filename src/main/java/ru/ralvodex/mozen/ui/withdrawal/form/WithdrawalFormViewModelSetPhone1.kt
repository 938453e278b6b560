/*
 * A state reducer that stores the given phone string in the phone-number form. It then invalidates
 * the fee, because the fee depends on the withdrawal details.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

internal class WithdrawalFormViewModelSetPhone1(
    private val viewModel: WithdrawalFormViewModel,
    private val phone: String
) : Function1<WithdrawalFormViewModel.State, WithdrawalFormViewModel.State> {
    override fun invoke(receiver: WithdrawalFormViewModel.State): WithdrawalFormViewModel.State {
        val phoneForm = receiver.phoneNumber.copy(number = phone)
        val newReceiver = receiver.copy(phoneNumber = phoneForm)
        // invalidateFee is a member extension of the view model, so it runs inside
        // with(viewModel). It is applied to the state that already holds the new phone.
        return with(viewModel) { newReceiver.invalidateFee() }
    }
}
