/*
 * Adds user identification, an initialize step and profile configuration to the logging contract
 * inherited from AnalyticsLogger.
 */
package ru.ralvodex.mozen.analytics.core.service;

import kotlin.jvm.functions.Function1;
import ru.ralvodex.mozen.analytics.core.enity.AnalyticsUserProfile;

public interface AnalyticsService extends AnalyticsLogger {

    void setUserId(String id);

    void initialize();

    void configure(Function1<AnalyticsUserProfile, AnalyticsUserProfile> config);
}
