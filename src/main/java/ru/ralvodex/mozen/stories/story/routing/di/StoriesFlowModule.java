/*
 * Toothpick module subclass that declares no bindings of its own.
 */
package ru.ralvodex.mozen.stories.story.routing.di;

import toothpick.config.Module;

public final class StoriesFlowModule extends Module {
}
