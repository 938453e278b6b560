/*
 * Binds WithdrawalRepository to WithdrawalRepositoryImpl in a Toothpick module;
 * WithdrawalRepositoryImpl__Factory then builds each instance from the authorized API, the
 * withdrawal persistence and the cache registry.
 */
package ru.ralvodex.mozen.repository.withdrawal.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.withdrawal.WithdrawalRepository;
import ru.ralvodex.mozen.repository.withdrawal.WithdrawalRepositoryImpl;

import toothpick.config.Module;

public final class WithdrawalRepositoryBindings implements ToothpickModuleBindings {

  public final static WithdrawalRepositoryBindings INSTANCE = new WithdrawalRepositoryBindings();

  @Override
  public void configure(Module module) {
    module.bind(WithdrawalRepository.class).to(WithdrawalRepositoryImpl.class);
  }

}
