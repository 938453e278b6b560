/*
 * Toothpick bindings that map the acquiring card repository interface to its implementation.
 */
package ru.ralvodex.mozen.repository.acquiring.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.acquiring.AcquiringBindingRepository;
import ru.ralvodex.mozen.repository.acquiring.AcquiringBindingRepositoryImpl;

import toothpick.config.Module;

public final class AcquiringRepositoryBindings implements ToothpickModuleBindings {
    public static final AcquiringRepositoryBindings INSTANCE = new AcquiringRepositoryBindings();

    @Override
    public final void configure(Module module) {
        // Unlike the withdrawal binding, there is no singleton() here, so every injection creates
        // a fresh repository through its factory.
        module.bind(AcquiringBindingRepository.class).to(AcquiringBindingRepositoryImpl.class);
    }
}
