/*
 * Backs the add/edit requisite form screen by hosting EditRequisiteViewModel with
 * EditRequisiteControllerUi. It reads this controller's EditRequisiteKey and uses its mode in two
 * ways: as an injectable dependency, and to pick the analytics screen name.
 */
package ru.ralvodex.mozen.requisite.edit.screen

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.screenKey
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import toothpick.config.Module

/**
 * @see EditRequisiteKey.Mode.Card
 */
class EditRequisiteController :
    ViewDslController<EditRequisiteViewModel>() {

    override val viewModelClass = EditRequisiteViewModel::class
    override val uiClass = EditRequisiteControllerUi::class

    private val moduleBindings = object : ToothpickModuleBindings {
        override fun configure(module: Module) {
            // Anything resolved through this module that asks for Mode receives the key's exact
            // variant, such as Card.Edit with its requisiteId.
            module.bind(EditRequisiteKey.Mode::class.java)
                .toInstance((this@EditRequisiteController.screenKey<EditRequisiteKey>()).mode)
        }
    }

    override val additionalBindings: ToothpickModuleBindings?
        get() = moduleBindings

    override val screenName: String
        get() = analyticsScreenName

    /**
     * Computed once on first read without locking; for example, BankAccount.Add yields
     * "AddAccount".
     */
    private val analyticsScreenName: String by lazy(LazyThreadSafetyMode.NONE) {
        when (screenKey<EditRequisiteKey>().mode) {
            is EditRequisiteKey.Mode.Card.Edit -> "EditCard"
            is EditRequisiteKey.Mode.Card.Add -> "AddCard"
            is EditRequisiteKey.Mode.BankAccount.Edit -> "EditAccount"
            is EditRequisiteKey.Mode.BankAccount.Add -> "AddAccount"
        }
    }
}
