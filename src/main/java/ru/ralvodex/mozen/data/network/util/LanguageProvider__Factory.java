/*
 * Toothpick factory that builds a LanguageProvider around a Context drawn from the supplied scope,
 * which getTargetScope returns as is; no singleton, scope or release annotation is reported.
 */
package ru.ralvodex.mozen.data.network.util;

import toothpick.Factory;

public final class LanguageProvider__Factory implements Factory<LanguageProvider> {
  @SuppressWarnings("unchecked")
  @Override
  public LanguageProvider createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // The named lookup uses the ApplicationContext annotation's full name as qualifier, so an
    // unqualified Context binding is not picked here.
    android.content.Context context = targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ApplicationContext");
    return new LanguageProvider(context);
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
