package ru.ralvodex.mozen.repository.globalevent.source;

public interface GlobalEventSource {

    /**
     * Nested contract with no members, kept under the source interface it belongs to.
     */
    interface ErrorInterceptor {
    }
}
