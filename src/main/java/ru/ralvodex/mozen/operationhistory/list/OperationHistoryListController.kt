/*
 * Supplies the operation history screen with its view model class, UI class, screen name and extra
 * dependency bindings. The bindings read the screen key when configured and bind a Params instance
 * built from it, so anything that injects Params gets the balance and navigation settings chosen
 * at navigation time.
 */
package ru.ralvodex.mozen.operationhistory.list

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.screenKey
import ru.ralvodex.mozen.operationhistory.list.entity.Params
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import toothpick.config.Module
import kotlin.reflect.KClass

class OperationHistoryListController : ViewDslController<OperationHistoryListViewModel>() {
    override val viewModelClass: KClass<OperationHistoryListViewModel> =
        OperationHistoryListViewModel::class

    override val uiClass: KClass<OperationHistoryListControllerUi> =
        OperationHistoryListControllerUi::class

    override val screenName = "OperationHistory"

    private val toothpickBindings = object : ToothpickModuleBindings {
        override fun configure(module: Module) {
            // The cast throws ClassCastException if the screen key is of any other type;
            // OperationHistoryListKey is the key that creates this controller.
            val key = screenKey as OperationHistoryListKey
            module.bind(Params::class.java).toInstance(
                Params(
                    balanceId = key.balanceId,
                    balanceType = key.balanceType,
                    isNavigationIconVisible = !key.isRoot
                )
            )
        }
    }

    override val additionalBindings: ToothpickModuleBindings?
        get() = toothpickBindings
}
