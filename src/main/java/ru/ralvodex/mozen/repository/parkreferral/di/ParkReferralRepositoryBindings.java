/*
 * Binds ParkReferralRepository to ParkReferralRepositoryImpl in a Toothpick module. INSTANCE is a
 * single shared copy, since the class holds no state.
 */
package ru.ralvodex.mozen.repository.parkreferral.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository;
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepositoryImpl;

public final class ParkReferralRepositoryBindings implements ToothpickModuleBindings {
    public final static ParkReferralRepositoryBindings INSTANCE =
            new ParkReferralRepositoryBindings();

    @Override
    public void configure(toothpick.config.Module module) {
        // There is no singleton() here, so each injection of ParkReferralRepository gets a new
        // implementation.
        module.bind(ParkReferralRepository.class).to(ParkReferralRepositoryImpl.class);
    }
}
