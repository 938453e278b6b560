/*
 * Binds the park referral persistence interface to its implementation when a Toothpick module is
 * configured.
 */
package ru.ralvodex.mozen.persistence.parkreferral.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.persistence.parkreferral.ParkReferralPersistence;
import ru.ralvodex.mozen.persistence.parkreferral.ParkReferralPersistenceImpl;

import toothpick.config.Module;

public final class ReferralPersistenceBindings implements ToothpickModuleBindings {

    public static final ReferralPersistenceBindings INSTANCE = new ReferralPersistenceBindings();

    @Override
    public void configure(Module module) {
        // singleton() makes the scope holding this module create one implementation instance and
        // reuse it.
        module.bind(ParkReferralPersistence.class).to(ParkReferralPersistenceImpl.class).singleton();
    }
}
