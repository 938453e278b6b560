/*
 * Maps the ProfileRepository interface to ProfileRepositoryImpl in a Toothpick module, so
 * injecting the interface yields the implementation; INSTANCE is one shared, stateless copy to
 * pass around.
 */
package ru.ralvodex.mozen.repository.profile.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.profile.ProfileRepository;
import ru.ralvodex.mozen.repository.profile.ProfileRepositoryImpl;

import toothpick.config.Module;

public final class ProfileRepositoryBindings implements ToothpickModuleBindings {

  public final static ProfileRepositoryBindings INSTANCE = new ProfileRepositoryBindings();

  @Override
  public void configure(Module module) {
    module.bind(ProfileRepository.class).to(ProfileRepositoryImpl.class);
  }

}
