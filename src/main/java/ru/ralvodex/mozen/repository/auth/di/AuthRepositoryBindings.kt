/*
 * Registers the auth repository implementations in a Toothpick module, so code that injects any of
 * these five repository interfaces gets its matching implementation. Each binding is marked
 * singleton, so within the scope that installs the module one instance is created and then shared.
 */
package ru.ralvodex.mozen.repository.auth.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.repository.auth.fingerprint.FingerprintRepository
import ru.ralvodex.mozen.repository.auth.fingerprint.FingerprintRepositoryImpl
import ru.ralvodex.mozen.repository.auth.fullscreennotification.FullscreenNotificationRepository
import ru.ralvodex.mozen.repository.auth.fullscreennotification.FullscreenNotificationRepositoryImpl
import ru.ralvodex.mozen.repository.auth.login.LoginRepository
import ru.ralvodex.mozen.repository.auth.login.LoginRepositoryImpl
import ru.ralvodex.mozen.repository.auth.logout.LogoutRepository
import ru.ralvodex.mozen.repository.auth.logout.LogoutRepositoryImpl
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepositoryImpl
import toothpick.config.Module

object AuthRepositoryBindings : ToothpickModuleBindings {

    /**
     * Only adds bindings to the given module; installing that module into a scope is left to the
     * caller.
     */
    override fun configure(module: Module) {
        // Binding to a class rather than to a ready instance leaves creating each implementation
        // to Toothpick.
        module.bind(LoginRepository::class.java).to(LoginRepositoryImpl::class.java).singleton()
        module.bind(LogoutRepository::class.java).to(LogoutRepositoryImpl::class.java).singleton()
        module.bind(AuthTokenRepository::class.java).to(AuthTokenRepositoryImpl::class.java).singleton()
        module.bind(FingerprintRepository::class.java).to(FingerprintRepositoryImpl::class.java).singleton()
        module.bind(FullscreenNotificationRepository::class.java).to(FullscreenNotificationRepositoryImpl::class.java).singleton()
    }
}
