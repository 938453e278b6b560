/*
 * Builds a new ConductorAppRouter on each createInstance call. It resolves the target scope, which
 * is simply the scope passed in. It then fetches the screen factory function from that scope and
 * gives it to the router's constructor. Every has-annotation method returns false, so Toothpick
 * treats the router as neither scoped, singleton nor releasable.
 */
package ru.ralvodex.base.ui.mvi.core.routing;

import kotlin.jvm.functions.Function1;

import toothpick.Factory;
import toothpick.Scope;

/**
 * A Factory for {@link ConductorAppRouter} instances.
 */
public final class ConductorAppRouter__Factory implements Factory<ConductorAppRouter> {
  @Override
  public ConductorAppRouter createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup matches on both type and name, so a Function1 bound without this exact name is
    // not found here.
    Function1 screenFactory = targetScope.getInstance(Function1.class, "ru.ralvodex.base.core.annotations.RouterScreenFactory");

    return new ConductorAppRouter<>(
      screenFactory
    );
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return (Scope) scope;
  }
}
