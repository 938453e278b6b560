/*
 * An empty Toothpick module with no bindings, so installing it into a scope changes nothing.
 */
package ru.ralvodex.mozen.topup.routing.di;

import toothpick.config.Module;

public final class TopupFlowModule extends Module {
}
