/*
 * Toothpick factory that creates a new OkHttpClientProvider on each call from the Context bound
 * under the ApplicationContext qualifier name. getTargetScope keeps the given scope, and every
 * annotation flag is false.
 */
package ru.ralvodex.base.remoteconfig.di;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class OkHttpClientProvider__Factory implements Factory<OkHttpClientProvider> {
  public OkHttpClientProvider createInstance(Scope scope) {
    // The string must match the qualifier's fully qualified name, or the lookup resolves a
    // different or missing binding.
    return new OkHttpClientProvider(getTargetScope(scope).getInstance(Context.class, "ru.ralvodex.base.core.annotations.ApplicationContext"));
  }

  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  public boolean hasReleasableAnnotation() {
    return false;
  }

  public boolean hasSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  public boolean hasScopeAnnotation() {
    return false;
  }
}
