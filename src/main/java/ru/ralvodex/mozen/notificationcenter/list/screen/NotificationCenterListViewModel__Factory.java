/*
 * Builds NotificationCenterListViewModel for Toothpick from six dependencies resolved in the given
 * scope, passed to the constructor in declaration order. The navigator comes from the
 * NotificationCenterFlow module binding, so the view model drives the flow's singleton
 * NotificationCenterFlowNavigator.
 */
package ru.ralvodex.mozen.notificationcenter.list.screen;

import com.github.brarotia.meowflux.core.Store;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;
import ru.ralvodex.mozen.notificationcenter.list.routing.NotificationCenterFlow;
import ru.ralvodex.mozen.ui.core.util.UrlOpener;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationCenterListViewModel__Factory implements Factory<NotificationCenterListViewModel> {
  @Override
  public NotificationCenterListViewModel createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Object param1 = parentScope.getInstance(CoroutineScope.class);
    Object param2 = parentScope.getInstance(Store.class);
    // This resolves through the binding set up in NotificationCenterFlow's static block, so the
    // scope must have that flow's module installed for the lookup to succeed.
    Object param3 = parentScope.getInstance(NotificationCenterFlow.Navigator.class);
    Object param4 = parentScope.getInstance(UrlOpener.class);
    Object param5 = parentScope.getInstance(ResourceReader.class);
    Object param6 = parentScope.getInstance(AnalyticsLogger.class);
    return new NotificationCenterListViewModel((CoroutineScope)param1, (Store)param2, (NotificationCenterFlow.Navigator)param3, (UrlOpener)param4, (ResourceReader)param5, (AnalyticsLogger)param6);
  }

  /**
   * With every flag false, each request creates a fresh view model.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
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
  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }
}
