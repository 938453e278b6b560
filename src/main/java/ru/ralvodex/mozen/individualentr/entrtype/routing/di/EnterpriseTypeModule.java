/*
 * Toothpick module with no bindings of its own, so installing it adds nothing.
 */
package ru.ralvodex.mozen.individualentr.entrtype.routing.di;

import toothpick.config.Module;

public final class EnterpriseTypeModule extends Module {
}
