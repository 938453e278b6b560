/*
 * Binds TopupRepository to TopupRepositoryImpl in a Toothpick module, so consumers that inject the
 * interface get the implementation, built by TopupRepositoryImpl__Factory from the authorized API.
 */
package ru.ralvodex.mozen.repository.topup.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.topup.TopupRepository;
import ru.ralvodex.mozen.repository.topup.TopupRepositoryImpl;

import toothpick.config.Module;

public final class TopupRepositoryBindings implements ToothpickModuleBindings {

  public final static TopupRepositoryBindings INSTANCE = new TopupRepositoryBindings();

  @Override
  public void configure(Module module) {
    module.bind(TopupRepository.class).to(TopupRepositoryImpl.class);
  }

}
