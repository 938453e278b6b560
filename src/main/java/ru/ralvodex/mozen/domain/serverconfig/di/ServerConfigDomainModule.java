/*
 * Empty Toothpick module with no bindings of its own.
 */
package ru.ralvodex.mozen.domain.serverconfig.di;

import toothpick.config.Module;

public final class ServerConfigDomainModule extends Module {
}
