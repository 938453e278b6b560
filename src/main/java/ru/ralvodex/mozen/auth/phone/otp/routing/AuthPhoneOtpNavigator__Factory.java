/*
 * Builds an AuthPhoneOtpNavigator for Toothpick by resolving a Scope, a coroutine scope and a
 * router from the requesting scope, and passes them to the constructor in that order. The
 * AuthPhoneOtpFlow module binds the navigator interface to this class as a singleton, so within
 * that scope the instance is created once and reused. The false flags here play no part in that.
 */
package ru.ralvodex.mozen.auth.phone.otp.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class AuthPhoneOtpNavigator__Factory implements Factory<AuthPhoneOtpNavigator> {
  @Override
  @SuppressWarnings("unchecked")
  public AuthPhoneOtpNavigator createInstance(Scope scope) {
    Scope targetScope = (Scope) getTargetScope(scope);
    // Scope is itself resolved as a dependency of the target scope, rather than taken directly
    // from the method parameter.
    Scope scope_ = (Scope) targetScope.getInstance(toothpick.Scope.class);
    CoroutineScope coroutineScope = (CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    Router router = (Router) targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router.class);
    AuthPhoneOtpNavigator component = new AuthPhoneOtpNavigator(scope_, coroutineScope, router);
    return (AuthPhoneOtpNavigator) component;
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
