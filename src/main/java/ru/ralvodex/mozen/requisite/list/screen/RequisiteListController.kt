/*
 * Connects the requisite list screen to RequisiteListViewModel and RequisiteListControllerUi
 * through ViewDslController, and reports the screen under the name AllRequisites.
 */
package ru.ralvodex.mozen.requisite.list.screen

import kotlin.reflect.KClass
import ru.ralvodex.mozen.ui.core.vm.ViewDslController

class RequisiteListController : ViewDslController<RequisiteListViewModel>() {
    override val viewModelClass: KClass<RequisiteListViewModel> = RequisiteListViewModel::class
    override val uiClass: KClass<RequisiteListControllerUi> = RequisiteListControllerUi::class
    override val screenName: String = "AllRequisites"
}
