/*
 * Toothpick module bindings that map IndividualEntrepreneurPersistence to its implementation as a
 * singleton, so injections resolved through that module share one instance.
 */
package ru.ralvodex.mozen.persistence.individualentr.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.persistence.individualentr.IndividualEntrepreneurPersistence;
import ru.ralvodex.mozen.persistence.individualentr.IndividualEntrepreneurPersistenceImpl;

import toothpick.config.Module;

public final class IndividualEntrepreneurPersistenceBindings implements ToothpickModuleBindings {

  /**
   * configure keeps no state, so this single shared object can configure any number of modules.
   */
  public static final IndividualEntrepreneurPersistenceBindings INSTANCE = new IndividualEntrepreneurPersistenceBindings();

  @Override
  public final void configure(Module module) {
    // binds the persistence interface to its implementation in the module
    module.bind(IndividualEntrepreneurPersistence.class).to(IndividualEntrepreneurPersistenceImpl.class).singleton();
  }
}
