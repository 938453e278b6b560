/*
 * Toothpick module with an empty body, so it adds no bindings.
 */
package ru.ralvodex.mozen.usecase.auth.login.pincode.di;

import toothpick.config.Module;

public final class AuthPinCodeUseCaseModule extends Module {
}
