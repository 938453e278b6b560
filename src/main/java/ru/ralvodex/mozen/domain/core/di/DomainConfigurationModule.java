/*
 * Empty Toothpick module: installing it adds no bindings to a scope.
 */
package ru.ralvodex.mozen.domain.core.di;

import toothpick.config.Module;

public final class DomainConfigurationModule extends Module {}
