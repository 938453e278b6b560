/*
 * Toothpick factory that builds AuthPhoneConfirmPhoneViewModel from a CoroutineScope, a
 * ResourceReader, the confirm-phone navigator and the phone login use case. Each dependency is
 * resolved from the scope passed in and handed over in constructor order. getTargetScope returns
 * that scope unchanged, and every annotation query is false, so reuse depends on the bindings
 * alone.
 */
package ru.ralvodex.mozen.auth.phone.confirmphone.screen;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.auth.phone.confirmphone.routing.AuthPhoneConfirmPhoneFlow;
import ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthPhoneConfirmPhoneViewModel__Factory implements Factory<ru.ralvodex.mozen.auth.phone.confirmphone.screen.AuthPhoneConfirmPhoneViewModel> {

  @Override
  public ru.ralvodex.mozen.auth.phone.confirmphone.screen.AuthPhoneConfirmPhoneViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param0 = targetScope.getInstance(CoroutineScope.class);
    Object param1 = targetScope.getInstance(ResourceReader.class);
    // Resolved by interface; AuthPhoneConfirmPhoneFlow's config binds it to
    // AuthPhoneConfirmPhoneNavigator as a singleton.
    Object param2 = targetScope.getInstance(AuthPhoneConfirmPhoneFlow.Navigator.class);
    // The confirm-phone config binds no use case. The binding to AuthPhoneLoginUseCaseImpl sits in
    // AuthPhoneInputFlow's use-case module, so this lookup relies on a scope that has that
    // binding.
    Object param3 = targetScope.getInstance(ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCase.class);
    return new ru.ralvodex.mozen.auth.phone.confirmphone.screen.AuthPhoneConfirmPhoneViewModel((CoroutineScope) param0, (ResourceReader) param1, (AuthPhoneConfirmPhoneFlow.Navigator) param2, (AuthPhoneLoginUseCase) param3);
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
