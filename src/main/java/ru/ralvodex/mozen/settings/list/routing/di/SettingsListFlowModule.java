/*
 * Toothpick module subclass that declares no bindings of its own.
 */
package ru.ralvodex.mozen.settings.list.routing.di;

import toothpick.config.Module;

public final class SettingsListFlowModule extends Module {
}
