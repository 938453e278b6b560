/*
 * Registers the MarketplaceRepository to MarketplaceRepositoryImpl binding in a Toothpick module,
 * through one shared INSTANCE.
 */
package ru.ralvodex.mozen.repository.marketplace.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.marketplace.MarketplaceRepository;
import ru.ralvodex.mozen.repository.marketplace.MarketplaceRepositoryImpl;

public final class MarketplaceRepositoryBindings implements ToothpickModuleBindings {
    public final static MarketplaceRepositoryBindings INSTANCE =
            new MarketplaceRepositoryBindings();

    @Override
    public void configure(toothpick.config.Module module) {
        // There is no singleton() here and the factory reports no singleton annotation, so each
        // injection gets a new implementation.
        module.bind(MarketplaceRepository.class).to(MarketplaceRepositoryImpl.class);
    }
}
