/*
 * Builds a ParkReferralDetailsNavigator for Toothpick from the Scope, CoroutineScope and Router
 * found in the scope it is given, and passes them to the constructor in that order. The five flag
 * methods all return false, reporting no scope, singleton or releasable annotation on the
 * navigator.
 */
package ru.ralvodex.mozen.parkreferral.details.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ParkReferralDetailsNavigator__Factory implements Factory<ParkReferralDetailsNavigator> {
  @Override
  public ParkReferralDetailsNavigator createInstance(Scope scope) {
    // getTargetScope returns the given scope unchanged, so every lookup below starts in the
    // caller's scope.
    Scope targetScope = getTargetScope(scope);
    Scope _flow = targetScope.getInstance(Scope.class);
    CoroutineScope _coroutineScope = targetScope.getInstance(CoroutineScope.class);
    Router _flowRouter = targetScope.getInstance(Router.class);
    return new ParkReferralDetailsNavigator(_flow, _coroutineScope, _flowRouter);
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
  public boolean hasProvidesSingletonAnnotation() {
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
}
