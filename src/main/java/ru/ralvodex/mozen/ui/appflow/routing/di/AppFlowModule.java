/*
 * A Toothpick module that declares no bindings of its own.
 */
package ru.ralvodex.mozen.ui.appflow.routing.di;

public final class AppFlowModule extends toothpick.config.Module {
}
