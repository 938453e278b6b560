/*
 * Toothpick factory that creates an AuthFingerprintInitializationNavigator from three lookups: the
 * scope itself, a CoroutineScope and a Router. getTargetScope returns its argument, so every
 * lookup runs against the requesting scope. Each createInstance call constructs a new navigator,
 * and the false annotation flags request no caching.
 */
package ru.ralvodex.mozen.auth.fingerprint.initialization.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthFingerprintInitializationNavigator__Factory implements Factory<AuthFingerprintInitializationNavigator> {

  @Override
  public AuthFingerprintInitializationNavigator createInstance(Scope scope) {
    scope = getTargetScope(scope);
    // Toothpick binds each scope to Scope.class, so this yields the scope doing the injection.
    Scope currentScope = (Scope) scope.getInstance(Scope.class);
    CoroutineScope uiScope = (CoroutineScope) scope.getInstance(CoroutineScope.class);
    Router router = (Router) scope.getInstance(Router.class);
    return new AuthFingerprintInitializationNavigator(currentScope, uiScope, router);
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
