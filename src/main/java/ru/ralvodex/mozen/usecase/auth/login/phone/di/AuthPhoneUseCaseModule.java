/*
 * Toothpick module subclass with no bindings declared in its body.
 */
package ru.ralvodex.mozen.usecase.auth.login.phone.di;

public final class AuthPhoneUseCaseModule extends toothpick.config.Module {
}
