/*
 * Toothpick factory creating a DeviceInfoProvider from an Android Context taken out of the given
 * scope. Lookup happens in the caller's own scope, and all annotation flags are false, so the
 * provider is unscoped.
 */
package ru.ralvodex.mozen.data.network.util;

import toothpick.Factory;

public final class DeviceInfoProvider__Factory implements Factory<DeviceInfoProvider> {
  @SuppressWarnings("unchecked")
  @Override
  public DeviceInfoProvider createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // The Context is looked up by the qualifier name of the ApplicationContext annotation, so only
    // a binding under that name satisfies it, not a plain Context.
    android.content.Context context = targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ApplicationContext");
    return new DeviceInfoProvider(context);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public boolean hasScopeAnnotation() {
    return false;
  }
}
