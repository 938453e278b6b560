/*
 * Names the view model class, the UI class and the screen name "AuthPrivacyPolicy" for the
 * privacy-policy screen's controller.
 */
package ru.ralvodex.mozen.auth.onboarding

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class AuthPrivacyPolicyController : ViewDslController<AuthPrivacyPolicyViewModel>() {
    override val viewModelClass = AuthPrivacyPolicyViewModel::class
    override val uiClass = AuthPrivacyPolicyControllerUi::class
    override val screenName: String = "AuthPrivacyPolicy"
}
