/*
 * Empty Toothpick module that declares no bindings of its own.
 */
package ru.ralvodex.mozen.fullscreennotification.routing.di;

import toothpick.config.Module;

public final class FullscreenNotificationFlowModule extends Module {
}
