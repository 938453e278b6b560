/*
 * Binds SupportRepository to SupportRepositoryImpl in a Toothpick module, so code that injects the
 * interface gets an instance built by SupportRepositoryImpl__Factory; INSTANCE is a shared
 * stateless copy.
 */
package ru.ralvodex.mozen.repository.support.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.support.SupportRepository;
import ru.ralvodex.mozen.repository.support.SupportRepositoryImpl;

import toothpick.config.Module;

public final class SupportRepositoryBindings implements ToothpickModuleBindings {

  public final static SupportRepositoryBindings INSTANCE = new SupportRepositoryBindings();

  @Override
  public void configure(Module module) {
    module.bind(SupportRepository.class).to(SupportRepositoryImpl.class);
  }

}
