/*
 * Builds an AuthPinCodeLoginNavigator for Toothpick by resolving its three constructor arguments,
 * a Scope, a CoroutineScope and a Router, from the scope it is asked to create in.
 */
package ru.ralvodex.mozen.auth.pincode.login.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AuthPinCodeLoginNavigator__Factory implements Factory<AuthPinCodeLoginNavigator> {
  @Override
  public AuthPinCodeLoginNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Scope handed to the navigator is looked up through getInstance like any other
    // dependency, from the same target scope.
    toothpick.Scope scope0 = (toothpick.Scope) targetScope.getInstance(Scope.class);
    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(CoroutineScope.class);
    ru.ralvodex.base.ui.mvi.core.routing.Router router = (ru.ralvodex.base.ui.mvi.core.routing.Router) targetScope.getInstance(Router.class);
    return new AuthPinCodeLoginNavigator(scope0, coroutineScope, router);
  }

  @Override
  public toothpick.Scope getTargetScope(Scope scope) {
    // There is no scope annotation, so the instance is built in whichever scope made the request.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // All five flags are false because the class carries no such annotations, so any caching comes
    // from a binding such as the singleton one in AuthPinCodeLoginFlow.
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
