/*
 * Binds RequisiteRepository to RequisiteRepositoryImpl in a Toothpick module;
 * RequisiteRepositoryImpl__Factory then builds it, and EditRequisiteViewModel__Factory is one
 * consumer that resolves the interface.
 */
package ru.ralvodex.mozen.repository.requisite.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.requisite.RequisiteRepository;
import ru.ralvodex.mozen.repository.requisite.RequisiteRepositoryImpl;

import toothpick.config.Module;

public final class RequisiteRepositoryBindings implements ToothpickModuleBindings {

  public final static RequisiteRepositoryBindings INSTANCE = new RequisiteRepositoryBindings();

  @Override
  public void configure(Module module) {
    module.bind(RequisiteRepository.class).to(RequisiteRepositoryImpl.class);
  }

}
