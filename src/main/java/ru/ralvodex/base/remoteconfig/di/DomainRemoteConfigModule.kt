/*
 * Registers the remote-config bindings in a Toothpick module. The Firebase and Parse persistence
 * implementations are each bound as one shared instance. The OkHttp builder that the Parse
 * persistence constructor receives comes from OkHttpClientProvider.
 */
package ru.ralvodex.base.remoteconfig.di

import okhttp3.OkHttpClient
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.remoteconfig.AppFirebaseRemoteConfigPersistence
import ru.ralvodex.base.remoteconfig.AppParseRemoteConfigPersistence
import ru.ralvodex.base.remoteconfig.ParseRemoteConfigPersistence
import ru.ralvodex.base.remoteconfig.RemoteConfigPersistence
import toothpick.config.Module

object DomainRemoteConfigModule : ToothpickModuleBindings {

    override fun configure(module: Module) {
        module
            .bind(RemoteConfigPersistence::class.java)
            .to(AppFirebaseRemoteConfigPersistence::class.java)
            .singleton()

        // providesSingleton keeps the first builder the provider returns, so every injection
        // shares that one mutable builder.
        module
            .bind(OkHttpClient.Builder::class.java)
            .toProvider(OkHttpClientProvider::class.java)
            .providesSingleton()

        module
            .bind(ParseRemoteConfigPersistence::class.java)
            .to(AppParseRemoteConfigPersistence::class.java)
            .singleton()
    }
}
