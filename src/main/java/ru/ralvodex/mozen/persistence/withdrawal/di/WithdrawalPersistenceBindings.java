/*
 * Toothpick module bindings that map the withdrawal persistence interface to its implementation.
 * They are applied through the shared INSTANCE object.
 */
package ru.ralvodex.mozen.persistence.withdrawal.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.persistence.withdrawal.WithdrawalPersistence;
import ru.ralvodex.mozen.persistence.withdrawal.WithdrawalPersistenceImpl;

import toothpick.config.Module;

public final class WithdrawalPersistenceBindings implements ToothpickModuleBindings {
    /**
     * Callers pass this one shared holder instead of constructing new bindings objects, since the
     * class keeps no state.
     */
    public static final WithdrawalPersistenceBindings INSTANCE = new WithdrawalPersistenceBindings();

    @Override
    public final void configure(Module module) {
        // The binding resolves through WithdrawalPersistenceImpl__Factory; one instance keeps the
        // in-memory state for every injection.
        module.bind(WithdrawalPersistence.class).to(WithdrawalPersistenceImpl.class).singleton();
    }
}
