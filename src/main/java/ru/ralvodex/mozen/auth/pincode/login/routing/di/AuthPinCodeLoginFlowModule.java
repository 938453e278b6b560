/*
 * Toothpick module with no bindings of its own; AuthPinCodeLoginFlow's static initializer adds
 * them.
 */
package ru.ralvodex.mozen.auth.pincode.login.routing.di;

import toothpick.config.Module;

public final class AuthPinCodeLoginFlowModule extends Module {
}
