package ru.ralvodex.mozen.auth.fingerprint.initialization.routing.di;

/**
 * Empty module; the flow config fills in its bindings when the flow is set up.
 */
public final class AuthFingerprintInitializationFlowModule extends toothpick.config.Module {
}
