/*
 * Registers the support persistence implementations with a Toothpick module. Code that asks for
 * either persistence interface then gets the implementation that reads and writes through the
 * SQLDelight Database.
 */
package ru.ralvodex.mozen.persistence.support.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.persistence.support.faq.SupportFaqPersistence
import ru.ralvodex.mozen.persistence.support.faq.SupportFaqPersistenceImpl
import ru.ralvodex.mozen.persistence.support.question.SupportQuestionPersistence
import ru.ralvodex.mozen.persistence.support.question.SupportQuestionPersistenceImpl
import toothpick.config.Module

object SupportPersistenceBindings : ToothpickModuleBindings {
    override fun configure(module: Module) {
        // Each binding uses singleton(), so the scope that installs this module hands out one
        // shared instance of each implementation.
        module.bind(SupportQuestionPersistence::class.javaObjectType)
            .to(SupportQuestionPersistenceImpl::class.javaObjectType)
            .singleton()
        module.bind(SupportFaqPersistence::class.javaObjectType)
            .to(SupportFaqPersistenceImpl::class.javaObjectType)
            .singleton()
    }
}
