package ru.ralvodex.mozen.auth.phone.input.screen;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.auth.phone.input.routing.AuthPhoneInputFlow;
import ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class AuthPhoneInputViewModel__Factory implements Factory<AuthPhoneInputViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public AuthPhoneInputViewModel createInstance(Scope scope) {
    // Returns the given scope, so each lookup below starts in it and falls back to parent scopes.
    Scope targetScope = (Scope) getTargetScope(scope);
    CoroutineScope viewModelScope = (CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    ResourceReader resourceReader = (ResourceReader) targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class);
    AuthPhoneInputFlow.Navigator navigator = (AuthPhoneInputFlow.Navigator) targetScope.getInstance(ru.ralvodex.mozen.auth.phone.input.routing.AuthPhoneInputFlow.Navigator.class);
    AuthPhoneLoginUseCase loginUseCase = (AuthPhoneLoginUseCase) targetScope.getInstance(ru.ralvodex.mozen.usecase.auth.login.phone.AuthPhoneLoginUseCase.class);
    // Arguments follow the constructor order: coroutine scope first, then reader, navigator and
    // use case.
    AuthPhoneInputViewModel component = new AuthPhoneInputViewModel(viewModelScope, resourceReader, navigator, loginUseCase);
    return (AuthPhoneInputViewModel) component;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  // A false flag here means Toothpick does not cache the result, so each lookup of this class
  // creates a new view model.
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
