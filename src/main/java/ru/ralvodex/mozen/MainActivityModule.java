/*
 * Toothpick module declaring no bindings and no constructor of its own.
 */
package ru.ralvodex.mozen;

public final class MainActivityModule extends toothpick.config.Module {
}
