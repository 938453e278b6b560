/*
 * Toothpick module that declares no bindings itself; bindings are added per instance.
 */
package ru.ralvodex.mozen.requisite.list.routing.di;

public final class RequisiteFlowModule extends toothpick.config.Module {
}
