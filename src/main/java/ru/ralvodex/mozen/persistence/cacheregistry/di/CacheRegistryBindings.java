package ru.ralvodex.mozen.persistence.cacheregistry.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistryImpl;

final public class CacheRegistryBindings implements ToothpickModuleBindings {
  /**
   * Shared stateless instance, so callers reuse it instead of constructing new bindings objects.
   */
  public static final CacheRegistryBindings INSTANCE = new CacheRegistryBindings();

  @Override
  public final void configure(toothpick.config.Module module) {
    // Binds the CacheRegistry interface to CacheRegistryImpl in the given Toothpick module, as a
    // singleton.
    module.bind(CacheRegistry.class).to(CacheRegistryImpl.class).singleton();
  }
}
