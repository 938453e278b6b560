/*
 * Contract for sending plain log text, reported errors with their throwable, and analytics events.
 */
package ru.ralvodex.mozen.analytics.core.service;

import ru.ralvodex.mozen.analytics.core.enity.AnalyticsEvent;

public interface AnalyticsLogger {
    void log(String text);

    void reportError(String text, Throwable throwable);

    void logEvent(AnalyticsEvent analyticsEvent);
}
