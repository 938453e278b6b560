/*
 * Toothpick module that declares no bindings itself; bindings are added per instance.
 */
package ru.ralvodex.mozen.requisite.routing.edit.di;

public final class EditRequisiteFlowModule extends toothpick.config.Module {
}
