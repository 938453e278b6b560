/*
 * Toothpick factory that builds AuthPhoneInputNavigator from four dependencies resolved from the
 * scope passed in: the Scope binding, a CoroutineScope, a BiometricsChecker and a Router.
 * getTargetScope returns the same scope, and every annotation query is false. A single shared
 * navigator therefore depends on the singleton binding in AuthPhoneInputFlow rather than on this
 * factory.
 */
package ru.ralvodex.mozen.auth.phone.input.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.biometrics.BiometricsChecker;
import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthPhoneInputNavigator__Factory implements Factory<ru.ralvodex.mozen.auth.phone.input.routing.AuthPhoneInputNavigator> {

  @Override
  public ru.ralvodex.mozen.auth.phone.input.routing.AuthPhoneInputNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param0 = targetScope.getInstance(Scope.class);
    Object param1 = targetScope.getInstance(CoroutineScope.class);
    Object param2 = targetScope.getInstance(BiometricsChecker.class);
    Object param3 = targetScope.getInstance(Router.class);
    // Casts follow the constructor's parameter order. The biometrics checker is the one dependency
    // the confirm-phone navigator factory does not request.
    return new ru.ralvodex.mozen.auth.phone.input.routing.AuthPhoneInputNavigator((Scope) param0, (CoroutineScope) param1, (BiometricsChecker) param2, (Router) param3);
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
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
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
