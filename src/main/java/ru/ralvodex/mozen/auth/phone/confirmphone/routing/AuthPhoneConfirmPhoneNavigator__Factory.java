/*
 * Toothpick factory that builds AuthPhoneConfirmPhoneNavigator from three dependencies looked up
 * in the scope it is called with: the Scope binding, a CoroutineScope and a Router. getTargetScope
 * returns that scope unchanged and every annotation query answers false, so any reuse of the
 * instance comes from the binding, not from the factory.
 */
package ru.ralvodex.mozen.auth.phone.confirmphone.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthPhoneConfirmPhoneNavigator__Factory implements Factory<ru.ralvodex.mozen.auth.phone.confirmphone.routing.AuthPhoneConfirmPhoneNavigator> {

  @Override
  public ru.ralvodex.mozen.auth.phone.confirmphone.routing.AuthPhoneConfirmPhoneNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param0 = targetScope.getInstance(Scope.class);
    Object param1 = targetScope.getInstance(CoroutineScope.class);
    Object param2 = targetScope.getInstance(Router.class);
    // Arguments are cast and passed in the constructor's parameter order, so any reordering there
    // has to be mirrored here.
    return new ru.ralvodex.mozen.auth.phone.confirmphone.routing.AuthPhoneConfirmPhoneNavigator((Scope) param0, (CoroutineScope) param1, (Router) param2);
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
