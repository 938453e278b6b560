/*
 * Toothpick factory for HomeTabsUseCaseImpl; the class needs no dependencies, so createInstance
 * ignores the scope and simply constructs it.
 */
package ru.ralvodex.mozen.usecase.hometabs;

import toothpick.Factory;
import toothpick.Scope;

public final class HomeTabsUseCaseImpl__Factory implements Factory<HomeTabsUseCaseImpl> {
  @Override
  public HomeTabsUseCaseImpl createInstance(Scope scope) {
    // Each call builds a new object with its own flow starting at Main; callers share one
    // selection only when they hold the same instance.
    return new HomeTabsUseCaseImpl();
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
