/*
 * Toothpick bindings for the card binding store, shared through one static instance.
 */
package ru.ralvodex.mozen.persistence.acquiring.di;

import toothpick.config.Module;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.persistence.acquiring.AcquiringBindingPersistence;
import ru.ralvodex.mozen.persistence.acquiring.AcquiringBindingPersistenceImpl;

public final class AcquiringBindingsPersistence implements ToothpickModuleBindings {

  public static final AcquiringBindingsPersistence instance = new AcquiringBindingsPersistence();

  @Override
  public final void configure(Module module) {
    // A request for the interface gets the implementation, and singleton() keeps one instance in
    // the scope where the module is installed.
    module.bind(AcquiringBindingPersistence.class).to(AcquiringBindingPersistenceImpl.class).singleton();
  }
}
