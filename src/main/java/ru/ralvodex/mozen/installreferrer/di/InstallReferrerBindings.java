/*
 * Single shared object that adds the install-referrer binding to whatever Module is passed to
 * configure.
 */
package ru.ralvodex.mozen.installreferrer.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.installreferrer.InstallReferrerUseCase;
import ru.ralvodex.mozen.installreferrer.InstallReferrerUseCaseImpl;

import toothpick.config.Module;

public final class InstallReferrerBindings implements ToothpickModuleBindings {
  public static final InstallReferrerBindings INSTANCE = new InstallReferrerBindings();

  private InstallReferrerBindings() {
  }

  @Override
  public final void configure(Module module) {
    // singleton() gives every lookup of the interface in that module's scope one shared
    // implementation.
    module.bind(InstallReferrerUseCase.class)
        .to(InstallReferrerUseCaseImpl.class)
        .singleton();
  }
}
