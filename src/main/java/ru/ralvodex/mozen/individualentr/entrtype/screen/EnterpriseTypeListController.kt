/*
 * Gives the base controller the view model class, UI class and screen name that make up the
 * enterprise type list screen.
 */
package ru.ralvodex.mozen.individualentr.entrtype.screen

import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class EnterpriseTypeListController : ViewDslController<EnterpriseTypeListViewModel>() {
    override val viewModelClass = EnterpriseTypeListViewModel::class
    override val uiClass = EnterpriseTypeListControllerUi::class
    override val screenName = "EnterpriseTypeList"
}
