/*
 * Toothpick factory that builds AndroidUrlOpener from the application Context found in the given
 * scope. Every annotation query answers false, so no scoping applies.
 */
package ru.ralvodex.mozen.util;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidUrlOpener__Factory implements Factory<AndroidUrlOpener> {
  @Override
  public AndroidUrlOpener createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context is looked up by type plus this qualifier name, so only a Context bound under
    // that exact name is used.
    Context context = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ApplicationContext");
    return new AndroidUrlOpener(context);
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
