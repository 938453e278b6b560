/*
 * Creates a SettingsListControllerUi for Toothpick from a foreground-activity Context, the
 * screen's SettingsListViewModel and an AnalyticsLogger, all looked up in the requesting scope.
 * Every annotation flag returns false, so caching and scope choice are left to whatever binding
 * uses this factory.
 */
package ru.ralvodex.mozen.settings.list.screen;

import android.content.Context;

import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;

import toothpick.Factory;
import toothpick.Scope;

public final class SettingsListControllerUi__Factory implements Factory<SettingsListControllerUi> {
  @SuppressWarnings("unchecked")
  @Override
  public SettingsListControllerUi createInstance(Scope scope) {
    Scope appScope = getTargetScope(scope);
    // The lookup uses the ForegroundActivityContext qualifier name, so only a Context bound under
    // that name matches and an unnamed Context binding is ignored.
    Context context = appScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"
    );
    SettingsListViewModel viewModel = appScope.getInstance(ru.ralvodex.mozen.settings.list.screen.SettingsListViewModel.class);
    AnalyticsLogger analyticsLogger = appScope.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class);
    return new SettingsListControllerUi(context, viewModel, analyticsLogger);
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
