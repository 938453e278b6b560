/*
 * Toothpick module subclass that declares no bindings of its own.
 */
package ru.ralvodex.mozen.auth.onboarding.di;

import toothpick.config.Module;

public final class AuthPrivacyPolicyFlowModule extends Module {
}
