package ru.ralvodex.base.core.util;

import toothpick.config.Module;

public interface ToothpickModuleBindings {
  /**
   * Implementations register their bindings on the given module.
   */
  void configure(Module module);

  /**
   * Callers name it either way.
   */
  default void bind(Module module) {
    configure(module);
  }
}
