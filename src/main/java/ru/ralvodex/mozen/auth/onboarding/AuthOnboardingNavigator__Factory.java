/*
 * Toothpick factory that builds AuthOnboardingNavigator from the current Scope, a CoroutineScope
 * and a Router, each resolved in the requesting scope. AuthOnboardingFlow's module binds Navigator
 * to this class as a singleton, so repeated Navigator lookups in that scope reuse one instance.
 */
package ru.ralvodex.mozen.auth.onboarding;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthOnboardingNavigator__Factory implements Factory<AuthOnboardingNavigator> {

  @Override
  public AuthOnboardingNavigator createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Each Toothpick scope answers Scope.class with itself, giving the navigator its own injection
    // scope.
    Scope currentScope = (Scope) scope.getInstance(Scope.class);
    CoroutineScope uiScope = (CoroutineScope) scope.getInstance(CoroutineScope.class);
    Router router = (Router) scope.getInstance(Router.class);
    return new AuthOnboardingNavigator(currentScope, uiScope, router);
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
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
