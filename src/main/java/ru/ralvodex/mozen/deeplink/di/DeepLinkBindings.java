/*
 * Registers deep-link dependencies into a Toothpick module through the shared instance: configure
 * binds a holder object and a use case implementation.
 */
package ru.ralvodex.mozen.deeplink.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.deeplink.DeepLinkHolder;
import ru.ralvodex.mozen.deeplink.DeepLinkUseCase;
import ru.ralvodex.mozen.deeplink.DeepLinkUseCaseImpl;

import toothpick.config.Module;

public final class DeepLinkBindings implements ToothpickModuleBindings {

    public static final DeepLinkBindings instance = new DeepLinkBindings();

    @Override
    public final void configure(Module module) {
        // A new holder is created on each configure call, so each module configured this way gets
        // its own holder instance.
        module.bind(DeepLinkHolder.class).toInstance(new DeepLinkHolder());
        module.bind(DeepLinkUseCase.class).to(DeepLinkUseCaseImpl.class).singleton();
    }
}
