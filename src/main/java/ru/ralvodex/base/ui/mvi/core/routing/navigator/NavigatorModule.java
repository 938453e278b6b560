/*
 * Toothpick module whose constructor adds no bindings, so installing it changes nothing.
 */
package ru.ralvodex.base.ui.mvi.core.routing.navigator;

final class NavigatorModule extends toothpick.config.Module {
    public NavigatorModule() {
    }
}
