/*
 * Toothpick factory that builds AndroidPackageManagerService from the application Context found in
 * the given scope. All annotation queries answer false, so no scoping applies.
 */
package ru.ralvodex.mozen.util;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidPackageManagerService__Factory implements Factory<AndroidPackageManagerService> {
  @Override
  public AndroidPackageManagerService createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The lookup uses the qualifier's class name as the binding name, so it needs a Context bound
    // under that name; an unnamed Context binding does not satisfy it.
    Context context = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ApplicationContext");
    return new AndroidPackageManagerService(context);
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
