/*
 * Maps BankNameRepository to BankNameRepositoryImpl in a Toothpick module. Because the binding
 * does not call singleton, each injection of the interface builds a fresh implementation through
 * its factory.
 */
package ru.ralvodex.mozen.repository.bankname.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.bankname.BankNameRepository;
import ru.ralvodex.mozen.repository.bankname.BankNameRepositoryImpl;

public final class BankNameRepositoryBindings implements ToothpickModuleBindings {
  public static final BankNameRepositoryBindings defaultInstance = new BankNameRepositoryBindings();

  @Override
  public final void configure(toothpick.config.Module module) {
    module.bind(BankNameRepository.class).to(BankNameRepositoryImpl.class);
  }
}
