/*
 * Builds NotificationCenterFlowNavigator for Toothpick. It resolves a Scope, a CoroutineScope, a
 * Router and a Store from the scope it is given, then passes them to the constructor in that
 * order.
 */
package ru.ralvodex.mozen.notificationcenter.list.routing;

import com.github.brarotia.meowflux.core.Store;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationCenterFlowNavigator__Factory implements Factory<NotificationCenterFlowNavigator> {
  @Override
  public NotificationCenterFlowNavigator createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    Object param1 = parentScope.getInstance(Scope.class);
    Object param2 = parentScope.getInstance(CoroutineScope.class);
    Object param3 = parentScope.getInstance(Router.class);
    Object param4 = parentScope.getInstance(Store.class);
    return new NotificationCenterFlowNavigator((Scope)param1, (CoroutineScope)param2, (Router)param3, (Store)param4);
  }

  /**
   * Every annotation flag here returns false, so Toothpick caches nothing on this factory's
   * behalf; only a binding such as the singleton one in NotificationCenterFlow keeps a single
   * instance.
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

  /**
   * Dependencies are resolved in the scope passed in, not in some annotated ancestor scope.
   */
  @Override
  public Scope getTargetScope(Scope currentScope) {
    return currentScope;
  }
}
