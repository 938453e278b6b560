package ru.ralvodex.mozen.usecase.auth.login.effector.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.usecase.auth.login.effector.PostLoginEffector;
import ru.ralvodex.mozen.usecase.auth.login.effector.PostLoginEffectorImpl;

/**
 * Stateless binding set; the shared instance can be applied to any module.
 */
public final class PostLoginEffectorBindings implements ToothpickModuleBindings {

    /**
     * A single instance is enough because configure keeps no state between calls.
     */
    public static final PostLoginEffectorBindings INSTANCE = new PostLoginEffectorBindings();

    @Override
    public final void configure(toothpick.config.Module module) {
        // Binds the effector interface to its implementation in the given module
        module.bind(PostLoginEffector.class).to(PostLoginEffectorImpl.class);
    }
}
