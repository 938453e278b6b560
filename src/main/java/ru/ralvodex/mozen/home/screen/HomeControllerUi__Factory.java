/*
 * Builds a HomeControllerUi for Toothpick from five scope lookups: a qualified Context, the
 * HomeViewModel, a lazy child Router, a qualified router screen factory and a
 * NotificationPermissionChecker. The Router here is the Conductor Router, not the routing Router
 * used by the navigators. All annotation flags return false, so each call yields a new controller.
 */
package ru.ralvodex.mozen.home.screen;

import android.content.Context;

import com.bluelinelabs.conductor.Router;

import kotlin.jvm.functions.Function1;

import toothpick.Factory;
import toothpick.Lazy;
import toothpick.Scope;

public final class HomeControllerUi__Factory implements Factory<HomeControllerUi> {
  @Override
  public HomeControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    HomeViewModel viewModel = targetScope.getInstance(HomeViewModel.class);
    // getLazy does not resolve the router now: the named binding is looked up only when the
    // controller first reads the Lazy, so it may be bound after this factory runs.
    Lazy<Router> childRouterLazy = targetScope.getLazy(Router.class, "home_child_router");
    // Requested as a raw Function1 under a qualifier name, so the binding must use the Function1
    // class with this exact name.
    Function1 routerScreenFactory = targetScope.getInstance(Function1.class, "ru.ralvodex.base.core.annotations.RouterScreenFactory");
    NotificationPermissionChecker notificationPermissionChecker = targetScope.getInstance(NotificationPermissionChecker.class);
    return new HomeControllerUi(context, viewModel, childRouterLazy, routerScreenFactory, notificationPermissionChecker);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
