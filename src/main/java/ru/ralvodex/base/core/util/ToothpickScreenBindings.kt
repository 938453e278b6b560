package ru.ralvodex.base.core.util

import toothpick.config.Module

/**
 * Written from its callers (FullscreenNotificationController and other screens' controllers): the
 * bindings a screen adds to its scope's module, given as a block on that module.
 */
class ToothpickScreenBindings(private val block: Module.() -> Unit) : ToothpickModuleBindings {
  override fun configure(module: Module) = module.block()
}
