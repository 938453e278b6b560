/*
 * Binds each of the three auth persistence interfaces in a Toothpick module to its Impl class as a
 * singleton, so every injection in that scope shares one instance.
 */
package ru.ralvodex.mozen.persistence.auth.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.persistence.auth.fingerprint.FingerprintPersistence
import ru.ralvodex.mozen.persistence.auth.fingerprint.FingerprintPersistenceImpl
import ru.ralvodex.mozen.persistence.auth.login.LoginPersistence
import ru.ralvodex.mozen.persistence.auth.login.LoginPersistenceImpl
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistenceImpl
import toothpick.config.Module

object AuthPersistenceBindings : ToothpickModuleBindings {

    override fun configure(module: Module) {
        // Without .singleton() each injection would get a new instance, and
        // AuthTokenPersistenceImpl's cachedToken would no longer be shared between them.
        module
            .bind(AuthTokenPersistence::class.java)
            .to(AuthTokenPersistenceImpl::class.java)
            .singleton()
        module
            .bind(LoginPersistence::class.java)
            .to(LoginPersistenceImpl::class.java)
            .singleton()
        module
            .bind(FingerprintPersistence::class.java)
            .to(FingerprintPersistenceImpl::class.java)
            .singleton()
    }
}
