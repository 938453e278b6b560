/*
 * Builds a MainControllerUi for Toothpick. It resolves four dependencies in the scope the request
 * came in: the Context named ForegroundActivityContext, the MainViewModel, AppUpdate and the
 * analytics logger. It passes them to the constructor in that order and caches nothing itself.
 */
package ru.ralvodex.mozen.main.screen;

import android.content.Context;

import ru.ralvodex.base.appupdate.AppUpdate;
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;

import toothpick.Factory;
import toothpick.Scope;

public final class MainControllerUi__Factory implements Factory<MainControllerUi> {
  @Override public MainControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is a qualified lookup: only a Context bound under this exact name string satisfies it.
    Context context = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    // MainViewModel__Factory sets no caching flags, so unless a binding in scope says otherwise,
    // each controller built here gets its own view model.
    MainViewModel viewModel = targetScope.getInstance(MainViewModel.class);
    AppUpdate appUpdate = targetScope.getInstance(AppUpdate.class);
    AnalyticsLogger analyticsLogger = targetScope.getInstance(AnalyticsLogger.class);
    return new MainControllerUi(context, viewModel, appUpdate, analyticsLogger);
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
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
}
