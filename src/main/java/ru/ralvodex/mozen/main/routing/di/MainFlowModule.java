/*
 * Toothpick module with no bindings, so installing it adds nothing to a scope.
 */
package ru.ralvodex.mozen.main.routing.di;

import toothpick.config.Module;

public final class MainFlowModule extends Module {

}
