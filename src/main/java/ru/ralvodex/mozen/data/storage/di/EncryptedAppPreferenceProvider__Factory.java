/*
 * Toothpick factory for EncryptedAppPreferenceProvider: it fetches the Context bound under the
 * ApplicationContext qualifier name in the given scope and passes it to the constructor.
 */
package ru.ralvodex.mozen.data.storage.di;

import toothpick.Factory;

public final class EncryptedAppPreferenceProvider__Factory implements Factory<EncryptedAppPreferenceProvider> {
  @SuppressWarnings("unchecked")
  @Override
  public EncryptedAppPreferenceProvider createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    android.content.Context context = targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ApplicationContext");
    return new EncryptedAppPreferenceProvider(context);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }

  /**
   * These flags all return false, so the class reports no singleton, provides-singleton,
   * releasable or scope annotation, and Toothpick treats it as unscoped.
   */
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
