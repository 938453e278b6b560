/*
 * Registers the profile and push-ads persistence implementations in a Toothpick module. Each is
 * bound as a singleton, so every injection of either interface shares one instance and one
 * database or preferences handle.
 */
package ru.ralvodex.mozen.persistence.profile.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.persistence.profile.ProfilePersistence
import ru.ralvodex.mozen.persistence.profile.ProfilePersistenceImpl
import ru.ralvodex.mozen.persistence.profile.pushads.PushAdsPersistence
import ru.ralvodex.mozen.persistence.profile.pushads.PushAdsPersistenceImpl
import toothpick.config.Module

object ProfilePersistenceBindings : ToothpickModuleBindings {
    override fun configure(module: Module) {
        module.bind(ProfilePersistence::class.java)
            .to(ProfilePersistenceImpl::class.java)
            .singleton()
        module.bind(PushAdsPersistence::class.java)
            .to(PushAdsPersistenceImpl::class.java)
            .singleton()
    }
}
