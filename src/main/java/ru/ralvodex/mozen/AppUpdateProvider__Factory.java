/*
 * Builds a new AppUpdateProvider on each createInstance call. The target scope is simply the scope
 * passed in. Four dependencies are fetched from it: a foreground-activity Context, a
 * CoroutineScope, an AppState and an AnalyticsLogger. They go into the constructor in that order.
 * Every has-annotation method returns false, so Toothpick treats the provider as neither scoped,
 * singleton nor releasable.
 */
package ru.ralvodex.mozen;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.util.AppState;
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;

import toothpick.Factory;
import toothpick.Scope;

/**
 * A Factory for {@link AppUpdateProvider} instances.
 */
public final class AppUpdateProvider__Factory implements Factory<AppUpdateProvider> {
  @Override
  public AppUpdateProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Only the Context lookup is named; the three lookups below match on type alone.
    Context foregroundActivityContext = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    // The trailing underscore keeps this local apart from the scope parameter of the method.
    CoroutineScope scope_ = targetScope.getInstance(CoroutineScope.class);
    AppState appState = targetScope.getInstance(AppState.class);
    AnalyticsLogger analyticsLogger = targetScope.getInstance(AnalyticsLogger.class);
    // Argument order must follow the constructor's parameter order: context, coroutine scope, app
    // state, logger.
    return new AppUpdateProvider(
      foregroundActivityContext,
      scope_,
      appState,
      analyticsLogger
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
