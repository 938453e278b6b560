/*
 * A state reducer that marks the phone-number form as selected. Because the flag is fixed at true,
 * applying it repeatedly gives the same state.
 */
package ru.ralvodex.mozen.ui.withdrawal.form

internal class WithdrawalFormViewModelSelectPhoneWithdrawal1 :
    Function1<WithdrawalFormViewModel.State, WithdrawalFormViewModel.State> {
    private val usePhoneWithdrawal: Boolean = true

    override fun invoke(receiver: WithdrawalFormViewModel.State): WithdrawalFormViewModel.State {
        val phoneNumberForm = receiver.phoneNumber.copy(selected = usePhoneWithdrawal)
        return receiver.copy(phoneNumber = phoneNumberForm)
    }
}
