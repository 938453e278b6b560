/*
 * Builds a new AndroidAppState on each createInstance call. The target scope is simply the scope
 * passed in. The constructor receives the Context bound under the application-context name. Every
 * has-annotation method returns false, so Toothpick treats the object as neither scoped, singleton
 * nor releasable.
 */
package ru.ralvodex.base.ui.mvi.core.util;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

/**
 * A Factory for {@link AndroidAppState} instances.
 */
public final class AndroidAppState__Factory implements Factory<AndroidAppState> {
  @Override
  public AndroidAppState createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Named lookup: a Context bound without this name, or under the foreground-activity name, is
    // not picked up here.
    Context applicationContext = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ApplicationContext");

    return new AndroidAppState(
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
