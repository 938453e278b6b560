package ru.ralvodex.mozen.repository.globalevent.source;

import ru.ralvodex.base.domain.entity.error.AppError;

public interface GlobalEventSource {

    void postEvent(GlobalNavigationEvent event);

    /**
     * Sees every error the APIs return and hands it back unchanged.
     */
    interface ErrorInterceptor {
        AppError interceptError(AppError error);
    }
}
