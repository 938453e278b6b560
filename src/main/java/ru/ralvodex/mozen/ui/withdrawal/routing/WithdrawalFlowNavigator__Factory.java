/*
 * Toothpick factory for WithdrawalFlowNavigator. It resolves a Scope, a coroutine scope and a
 * Router from the requesting scope and passes them to the constructor in that order. Every flag
 * marks the navigator as unscoped.
 */
package ru.ralvodex.mozen.ui.withdrawal.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class WithdrawalFlowNavigator__Factory implements Factory<WithdrawalFlowNavigator> {
  @Override
  public WithdrawalFlowNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Toothpick binds Scope to each scope itself, so flowScope is normally the scope the navigator
    // is requested from.
    Scope flowScope = targetScope.getInstance(Scope.class);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    Router router = targetScope.getInstance(Router.class);
    return new WithdrawalFlowNavigator(flowScope, coroutineScope, router);
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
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
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
