package ru.ralvodex.mozen.repository.topup.di;

import common.BackgroundViewFactory;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.topup.TopupRepository;
import ru.ralvodex.mozen.repository.topup.TopupRepositoryImpl;

import toothpick.config.Module;

/**
 * Registers TopupRepository with TopupRepositoryImpl; a single stateless INSTANCE is shared.
 */
public final class TopupRepositoryBindings implements ToothpickModuleBindings {

  public final static TopupRepositoryBindings INSTANCE = new TopupRepositoryBindings();

  @Override
  public void bindRepository(final Module m) {
    // The interface and implementation must remain a matching pair.
    BackgroundViewFactory.bind(m, "module", TopupRepository.class, TopupRepositoryImpl.class);
  }

}
