/*
 * Creates a SettingsAuthListControllerUi from the injecting scope's activity Context,
 * SettingsAuthListViewModel and AnalyticsLogger. The five annotation flags all return false, so
 * the factory itself asks for no caching or scope move.
 */
package ru.ralvodex.mozen.settings.auth.list.screen;

import android.content.Context;
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;
import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory (as its annotation processor would write it): a new SettingsAuthListControllerUi from the scope's
 * bindings on every request.
 */
public final class SettingsAuthListControllerUi__Factory implements Factory<SettingsAuthListControllerUi> {
  @Override public SettingsAuthListControllerUi createInstance(Scope scope) {
    // The Context is fetched under the ForegroundActivityContext name, so a plain Context binding
    // will not satisfy it, and the named binding must exist in this scope or a parent.
    return new SettingsAuthListControllerUi(
        scope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"), scope.getInstance(SettingsAuthListViewModel.class),
        scope.getInstance(AnalyticsLogger.class));
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
