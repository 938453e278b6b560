/*
 * Toothpick factory making an AppPreferenceProvider from the Context bound in the given scope
 * under the ApplicationContext qualifier name. With the target scope equal to the caller's and
 * every annotation flag false, each createInstance call builds a fresh provider.
 */
package ru.ralvodex.mozen.data.storage.di;

import toothpick.Factory;

public final class AppPreferenceProvider__Factory implements Factory<AppPreferenceProvider> {
  @SuppressWarnings("unchecked")
  @Override
  public AppPreferenceProvider createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    android.content.Context context = targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ApplicationContext");
    return new AppPreferenceProvider(context);
  }

  /**
   * Returning the incoming scope means the dependency is resolved wherever the provider is
   * requested.
   */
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
