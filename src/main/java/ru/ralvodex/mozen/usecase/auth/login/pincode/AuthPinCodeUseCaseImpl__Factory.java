/*
 * Toothpick factory that builds AuthPinCodeUseCaseImpl by fetching its four dependencies from the
 * injection scope and handing them to the constructor. getTargetScope returns the scope it is
 * given, so every lookup runs against the requesting scope. All five annotation queries answer
 * false, so Toothpick applies no scoping, singleton or releasable handling to the object it
 * creates.
 */
package ru.ralvodex.mozen.usecase.auth.login.pincode;

import ru.ralvodex.mozen.repository.auth.login.LoginRepository;
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository;
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource;
import ru.ralvodex.mozen.usecase.auth.login.effector.PostLoginEffector;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthPinCodeUseCaseImpl__Factory implements Factory<AuthPinCodeUseCaseImpl> {
  @Override
  public AuthPinCodeUseCaseImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    LoginRepository loginRepository = targetScope.getInstance(LoginRepository.class);
    PostLoginEffector postLoginEffector = targetScope.getInstance(PostLoginEffector.class);
    AuthTokenRepository authTokenRepository = targetScope.getInstance(AuthTokenRepository.class);
    GlobalEventSource globalEventSource = targetScope.getInstance(GlobalEventSource.class);
    // The arguments follow the constructor's parameter order (login repository, post-login
    // effector, token repository, event source), which differs from nothing but must stay aligned
    // if the constructor changes.
    return new AuthPinCodeUseCaseImpl(loginRepository, postLoginEffector, authTokenRepository, globalEventSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
}
