/*
 * Empty Toothpick module with no bindings of its own.
 */
package ru.ralvodex.mozen.home.routing.di;

import toothpick.config.Module;

public final class HomeFlowModule extends Module {
}
