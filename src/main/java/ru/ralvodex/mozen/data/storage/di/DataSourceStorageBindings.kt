/*
 * Registers the storage layer's bindings in one Toothpick module. RemoteConfig maps to its
 * implementation, and the two preference interfaces are filled by provider classes; every binding
 * is marked singleton().
 */
package ru.ralvodex.mozen.data.storage.di

import toothpick.config.Module

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.preference.AppPreference
import ru.ralvodex.base.preference.EncryptedAppPreference
import ru.ralvodex.base.remoteconfig.di.DomainRemoteConfigModule
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfigImpl

object DataSourceStorageBindings : ToothpickModuleBindings {
  override fun configure(module: Module) {
    // DomainRemoteConfigModule adds its own bindings to this same module before the local
    // RemoteConfig binding is made.
    DomainRemoteConfigModule.configure(module)
    module.bind(RemoteConfig::class.java).to(RemoteConfigImpl::class.java).singleton()

    module.bind(AppPreference::class.java).toProvider(AppPreferenceProvider::class.java).singleton()

    module.bind(EncryptedAppPreference::class.java)
      .toProvider(EncryptedAppPreferenceProvider::class.java).singleton()
  }
}
