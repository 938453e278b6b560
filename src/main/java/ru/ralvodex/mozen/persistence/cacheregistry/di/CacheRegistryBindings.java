package ru.ralvodex.mozen.persistence.cacheregistry.di;

import helpers.BackgroundViewFactory;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistryImpl;

final public class CacheRegistryBindings implements ToothpickModuleBindings {
  /**
   * Shared stateless instance, so callers reuse it instead of constructing new bindings objects.
   */
  public static final CacheRegistryBindings INSTANCE = new CacheRegistryBindings();

  @Override
  public final void bind(toothpick.config.Module module) {
    // Binds the CacheRegistry interface to CacheRegistryImpl in the given Toothpick module;
    // "module" is passed through as given.
    BackgroundViewFactory.bindImplementation(module, "module", CacheRegistry.class, CacheRegistryImpl.class);
  }
}
