/*
 * Although it sits in the parkreferral di package, it binds IndividualEntrepreneurRepository to
 * IndividualEntrepreneurRepositoryImpl. configure applies that single binding to a Toothpick
 * module, through the shared INSTANCE.
 */
package ru.ralvodex.mozen.repository.parkreferral.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.individualentr.IndividualEntrepreneurRepository;
import ru.ralvodex.mozen.repository.individualentr.IndividualEntrepreneurRepositoryImpl;

public final class IndividualEntrepreneurRepositoryBindings implements ToothpickModuleBindings  {
    public final static IndividualEntrepreneurRepositoryBindings INSTANCE  =
            new IndividualEntrepreneurRepositoryBindings();

    @Override
    public void configure(toothpick.config.Module module) {
        // Injections of the interface receive the object built by the implementation's factory.
        module.bind(IndividualEntrepreneurRepository.class).to(IndividualEntrepreneurRepositoryImpl.class);
    }
}
