/*
 * When configure is applied to a Toothpick module, it maps OperationHistoryRepository to
 * OperationHistoryRepositoryImpl. INSTANCE is the one shared copy, since the class keeps no state.
 */
package ru.ralvodex.mozen.repository.operationhistory.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.operationhistory.OperationHistoryRepository;
import ru.ralvodex.mozen.repository.operationhistory.OperationHistoryRepositoryImpl;

public final class OperationHistoryRepositoryBindings implements ToothpickModuleBindings {
    public final static OperationHistoryRepositoryBindings INSTANCE =
            new OperationHistoryRepositoryBindings();

    @Override
    public void configure(toothpick.config.Module module) {
        // Only the interface is bound, so callers inject OperationHistoryRepository and the
        // implementation's factory builds the object.
        module.bind(OperationHistoryRepository.class)
                .to(OperationHistoryRepositoryImpl.class);
    }
}
