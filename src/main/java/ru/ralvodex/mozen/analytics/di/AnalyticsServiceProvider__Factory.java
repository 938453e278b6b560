/*
 * Toothpick factory that builds an AnalyticsServiceProvider from the Context bound under the
 * application-context name in the requesting scope. Every annotation flag returns false, so this
 * factory asks Toothpick for no caching or scoping.
 */
package ru.ralvodex.mozen.analytics.di;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AnalyticsServiceProvider__Factory implements Factory<AnalyticsServiceProvider> {

  @Override
  public AnalyticsServiceProvider createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Only a Context bound under this exact name matches; an unnamed Context binding is not used.
    Context context = (Context) scope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ApplicationContext");
    return new AnalyticsServiceProvider(context);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
