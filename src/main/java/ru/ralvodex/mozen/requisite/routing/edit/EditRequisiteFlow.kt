/*
 * Declares the navigator contract for the add-or-edit requisite flow and registers its
 * configuration: the "edit_requisite_flow" key, a DI module, and the navigator interface to
 * resolve.
 */
package ru.ralvodex.mozen.requisite.routing.edit

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.domain.entity.balance.RequisiteType
import ru.ralvodex.mozen.requisite.routing.edit.di.EditRequisiteFlowModule

interface EditRequisiteFlow {
    interface Navigator : ScreenNavigator<Any, Params, Unit>

    companion object : NavigatorConfig<Navigator>(
        "edit_requisite_flow",
        listOf(
            EditRequisiteFlowModule().apply {
                /**
                 * The interface is bound to EditRequisiteFlowNavigator as a singleton, so every
                 * lookup of Navigator through this module yields the same instance.
                 */
                bind(EditRequisiteFlow.Navigator::class.java)
                    .to(EditRequisiteFlowNavigator::class.java)
                    .singleton()
            }
        ),
        Navigator::class.java
    )

    /**
     * A null requisiteId means adding a new requisite of that type, and a non-null id means
     * editing that one. The navigator rejects TinkoffBinding either way.
     */
    data class Params(
        val requisiteType: RequisiteType,
        val requisiteId: String?
    )
}
