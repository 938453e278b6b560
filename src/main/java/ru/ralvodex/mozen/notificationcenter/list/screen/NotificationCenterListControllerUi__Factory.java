/*
 * Builds NotificationCenterListControllerUi for Toothpick from four dependencies resolved in the
 * given scope: a qualified Context, the list view model, AppState and a Store. The view model
 * lookup goes through NotificationCenterListViewModel__Factory when no other binding supplies it.
 */
package ru.ralvodex.mozen.notificationcenter.list.screen;

import android.content.Context;

import com.github.brarotia.meowflux.core.Store;

import ru.ralvodex.base.ui.mvi.core.util.AppState;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationCenterListControllerUi__Factory implements Factory<NotificationCenterListControllerUi> {
  @Override
  public NotificationCenterListControllerUi createInstance(Scope scope) {
    Scope parentScope = getTargetScope(scope);
    // The lookup uses the named qualifier string, so only a Context bound under that exact name
    // matches, not an unqualified one.
    Object param1 = parentScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    Object param2 = parentScope.getInstance(NotificationCenterListViewModel.class);
    Object param3 = parentScope.getInstance(AppState.class);
    Object param4 = parentScope.getInstance(Store.class);
    return new NotificationCenterListControllerUi((Context)param1, (NotificationCenterListViewModel)param2, (AppState)param3, (Store)param4);
  }

  /**
   * All flags return false, so each request creates a new controller unless a binding elsewhere
   * caches it.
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
