/*
 * Toothpick module type whose body declares no bindings of its own.
 */
package ru.ralvodex.mozen.analytics.di;

public final class AnalyticsModule extends toothpick.config.Module {
}
