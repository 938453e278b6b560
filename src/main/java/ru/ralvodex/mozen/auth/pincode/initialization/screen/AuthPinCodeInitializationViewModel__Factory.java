/*
 * Builds an AuthPinCodeInitializationViewModel for Toothpick from four dependencies in the
 * requesting scope: a coroutine scope, a resource reader, the PIN code initialization flow
 * navigator and a use case. The use case is AuthPhoneLoginUseCase, the same type the phone input
 * and OTP view models receive. All three view models therefore get whatever that type is bound to
 * in their scopes. Every call builds a new view model.
 */
package ru.ralvodex.mozen.auth.pincode.initialization.screen;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.auth.pincode.initialization.routing.AuthPinCodeInitializationFlow;
import ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class AuthPinCodeInitializationViewModel__Factory implements Factory<AuthPinCodeInitializationViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public AuthPinCodeInitializationViewModel createInstance(Scope scope) {
    // Returns the given scope, so each lookup below starts in it and falls back to parent scopes.
    Scope targetScope = (Scope) getTargetScope(scope);
    CoroutineScope viewModelScope = (CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    ResourceReader resourceReader = (ResourceReader) targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class);
    AuthPinCodeInitializationFlow.Navigator navigator = (AuthPinCodeInitializationFlow.Navigator) targetScope.getInstance(ru.ralvodex.mozen.auth.pincode.initialization.routing.AuthPinCodeInitializationFlow.Navigator.class);
    AuthPhoneLoginUseCase loginUseCase = (AuthPhoneLoginUseCase) targetScope.getInstance(ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCase.class);
    // Arguments follow the constructor order: coroutine scope, resource reader, navigator, use
    // case.
    AuthPinCodeInitializationViewModel component = new AuthPinCodeInitializationViewModel(viewModelScope, resourceReader, navigator, loginUseCase);
    return (AuthPinCodeInitializationViewModel) component;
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
