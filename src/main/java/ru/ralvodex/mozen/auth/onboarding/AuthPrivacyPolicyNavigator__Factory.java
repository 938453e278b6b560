/*
 * Toothpick factory that supplies AuthPrivacyPolicyNavigator with the current Scope, a
 * CoroutineScope and a Router from the requesting scope. AuthPrivacyPolicyFlow's module binds its
 * Navigator interface to this class as a singleton, so repeated Navigator lookups in that scope
 * share the instance this factory builds.
 */
package ru.ralvodex.mozen.auth.onboarding;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthPrivacyPolicyNavigator__Factory implements Factory<AuthPrivacyPolicyNavigator> {

  @Override
  public AuthPrivacyPolicyNavigator createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Toothpick answers Scope.class with the scope itself.
    Scope currentScope = (Scope) scope.getInstance(Scope.class);
    CoroutineScope uiScope = (CoroutineScope) scope.getInstance(CoroutineScope.class);
    Router router = (Router) scope.getInstance(Router.class);
    return new AuthPrivacyPolicyNavigator(currentScope, uiScope, router);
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
