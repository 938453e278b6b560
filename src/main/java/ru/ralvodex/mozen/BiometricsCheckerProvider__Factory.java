/*
 * Builds a new BiometricsCheckerProvider on each createInstance call. The target scope is simply
 * the scope passed in. The constructor receives the Context bound under the application-context
 * name. Every has-annotation method returns false, so Toothpick treats the provider as neither
 * scoped, singleton nor releasable.
 */
package ru.ralvodex.mozen;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * A Factory for {@link BiometricsCheckerProvider} instances.
 */
public final class BiometricsCheckerProvider__Factory implements Factory<BiometricsCheckerProvider> {
  @Override
  public BiometricsCheckerProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup matches type and name together; a foreground-activity Context would not satisfy
    // it.
    Context applicationContext = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ApplicationContext");

    return new BiometricsCheckerProvider(
      applicationContext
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
