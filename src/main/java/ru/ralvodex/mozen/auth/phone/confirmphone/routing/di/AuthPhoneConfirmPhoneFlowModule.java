/*
 * Empty Toothpick module subclass; AuthPhoneConfirmPhoneFlow adds its navigator binding to an
 * instance of it.
 */
package ru.ralvodex.mozen.auth.phone.confirmphone.routing.di;

import toothpick.config.Module;

public final class AuthPhoneConfirmPhoneFlowModule extends Module {
}
