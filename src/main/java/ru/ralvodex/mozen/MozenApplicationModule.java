/*
 * Toothpick module declaring no bindings and no constructor of its own.
 */
package ru.ralvodex.mozen;

public final class MozenApplicationModule extends toothpick.config.Module {
}
