/*
 * Builds an AuthPinCodeInitializationNavigator for Toothpick by resolving a Scope, a coroutine
 * scope and a router from the requesting scope, and passes them to the constructor in that order.
 * The factory declares no singleton or scope annotation. Whether one navigator is shared therefore
 * depends on how the navigator is bound, not on this class.
 */
package ru.ralvodex.mozen.auth.pincode.initialization.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class AuthPinCodeInitializationNavigator__Factory implements Factory<AuthPinCodeInitializationNavigator> {
  @Override
  @SuppressWarnings("unchecked")
  public AuthPinCodeInitializationNavigator createInstance(Scope scope) {
    Scope targetScope = (Scope) getTargetScope(scope);
    // Scope is itself looked up as a dependency of the target scope, rather than taken directly
    // from the method parameter.
    Scope scope_ = (Scope) targetScope.getInstance(toothpick.Scope.class);
    CoroutineScope coroutineScope = (CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    // Router is resolved by class alone, so the nearest binding in the scope chain supplies it.
    Router router = (Router) targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router.class);
    AuthPinCodeInitializationNavigator component = new AuthPinCodeInitializationNavigator(scope_, coroutineScope, router);
    return (AuthPinCodeInitializationNavigator) component;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
}
