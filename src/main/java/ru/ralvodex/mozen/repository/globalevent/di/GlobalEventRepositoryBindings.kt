/*
 * Registers a single GlobalEventRepositoryImpl under three interfaces, so code injecting any of
 * them shares one event flow and one error interceptor.
 */
package ru.ralvodex.mozen.repository.globalevent.di

import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.mozen.repository.globalevent.GlobalEventRepository
import ru.ralvodex.mozen.repository.globalevent.GlobalEventRepositoryImpl
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource
import toothpick.config.Module
import toothpick.ktp.binding.bind

object GlobalEventRepositoryBindings : ToothpickModuleBindings {
  override fun configure(module: Module) {
    // One instance is created before binding, so an error intercepted through ErrorInterceptor or
    // an event posted through the source reaches collectors injected under another type.
    GlobalEventRepositoryImpl().let { impl ->
      with(module) {
        bind<GlobalEventRepository>().toInstance(impl)
        bind<GlobalEventSource>().toInstance(impl)
        bind<GlobalEventSource.ErrorInterceptor>().toInstance(impl)
      }
    }
  }
}
