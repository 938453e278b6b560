/*
 * An empty Toothpick module, so installing it adds no bindings.
 */
package ru.ralvodex.mozen.parkreferral.list.routing.di;

import toothpick.config.Module;

public final class ParkReferralListFlowModule extends Module {
}
