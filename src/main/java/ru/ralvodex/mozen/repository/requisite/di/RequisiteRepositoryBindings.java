package ru.ralvodex.mozen.repository.requisite.di;

import common.BackgroundViewFactory;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.requisite.RequisiteRepository;
import ru.ralvodex.mozen.repository.requisite.RequisiteRepositoryImpl;

import toothpick.config.Module;

/**
 * Registers RequisiteRepository with RequisiteRepositoryImpl in a Toothpick module. The single
 * stateless INSTANCE is shared.
 */
public final class RequisiteRepositoryBindings implements ToothpickModuleBindings {

  public final static RequisiteRepositoryBindings INSTANCE = new RequisiteRepositoryBindings();

  @Override
  public void bindRepository(final Module m) {
    // The interface and implementation must stay paired here, or lookups of RequisiteRepository
    // resolve wrongly.
    BackgroundViewFactory.bind(m, "module", RequisiteRepository.class, RequisiteRepositoryImpl.class);
  }

}
