/*
 * No bindings of its own; SettingsAuthFingerprintFlow adds the Navigator binding to an instance.
 */
package ru.ralvodex.mozen.settings.auth.fingerprint.routing.di;

public final class SettingsAuthFingerprintFlowModule extends toothpick.config.Module {
}
