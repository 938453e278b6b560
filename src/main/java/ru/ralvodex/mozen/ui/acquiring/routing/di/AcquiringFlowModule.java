/*
 * An empty Toothpick module: as declared here it carries no bindings.
 */
package ru.ralvodex.mozen.ui.acquiring.routing.di;

public final class AcquiringFlowModule extends toothpick.config.Module {
}
