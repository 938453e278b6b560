/*
 * Builds an AuthPhoneOtpViewModel for Toothpick by resolving a resource reader, a coroutine scope,
 * the OTP flow navigator and the phone login use case from the requesting scope. When
 * AuthPhoneOtpFlow's module is in the scope chain, the navigator lookup lands on its singleton
 * binding, so the view model shares the flow's navigator. Each call still creates a new view
 * model, since no annotation flag is set.
 */
package ru.ralvodex.mozen.auth.phone.otp.screen;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.auth.phone.otp.routing.AuthPhoneOtpFlow;
import ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class AuthPhoneOtpViewModel__Factory implements Factory<AuthPhoneOtpViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public AuthPhoneOtpViewModel createInstance(Scope scope) {
    Scope targetScope = (Scope) getTargetScope(scope);
    ResourceReader resourceReader = (ResourceReader) targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class);
    CoroutineScope viewModelScope = (CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    AuthPhoneOtpFlow.Navigator navigator = (AuthPhoneOtpFlow.Navigator) targetScope.getInstance(ru.ralvodex.mozen.auth.phone.otp.routing.AuthPhoneOtpFlow.Navigator.class);
    AuthPhoneLoginUseCase loginUseCase = (AuthPhoneLoginUseCase) targetScope.getInstance(ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCase.class);
    // This constructor takes the resource reader before the coroutine scope, the reverse of the
    // other view model factories, so keep that order when editing.
    AuthPhoneOtpViewModel component = new AuthPhoneOtpViewModel(resourceReader, viewModelScope, navigator, loginUseCase);
    return (AuthPhoneOtpViewModel) component;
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
