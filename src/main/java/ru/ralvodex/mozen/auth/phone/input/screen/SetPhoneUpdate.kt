/*
 * Reducer that stores a typed phone and enables submit only when it is exactly 12 characters long.
 */
package ru.ralvodex.mozen.auth.phone.input.screen

internal class SetPhoneUpdate(private val phone: String) :
    (AuthPhoneInputViewModel.State) -> AuthPhoneInputViewModel.State {

    override fun invoke(state: AuthPhoneInputViewModel.State): AuthPhoneInputViewModel.State {
        return state.copy(
            phone = phone,
            isSubmitEnabled = phone.length == 12
        )
    }

}
