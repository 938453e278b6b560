/*
 * Builds a new AllInfoProvider on each createInstance call. The target scope is simply the scope
 * passed in. The constructor receives the Context bound under the foreground-activity name. Every
 * has-annotation method returns false, so Toothpick treats the provider as neither scoped,
 * singleton nor releasable.
 */
package ru.ralvodex.mozen;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * A Factory for {@link AllInfoProvider} instances.
 */
public final class AllInfoProvider__Factory implements Factory<AllInfoProvider> {
  @Override
  public AllInfoProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Uses the foreground-activity binding, not the application context used by the other provider
    // factories in this package.
    Context foregroundActivityContext = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");

    return new AllInfoProvider(
      foregroundActivityContext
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
