/*
 * Shared singleton whose configure leaves the given Toothpick module unchanged, so applying it
 * adds no bindings.
 */
package ru.ralvodex.base.core.util;

import toothpick.config.Module;

public final class ToothpickEmptyModuleBindings implements ToothpickModuleBindings {

  public static final ToothpickEmptyModuleBindings instance = new ToothpickEmptyModuleBindings();

  @Override
  public final void configure(Module module) {
    //NOP
  }
}
