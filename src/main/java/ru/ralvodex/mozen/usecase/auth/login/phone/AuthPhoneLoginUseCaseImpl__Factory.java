/*
 * Toothpick factory for AuthPhoneLoginUseCaseImpl. It resolves a coroutine scope, the login and
 * auth-token repositories, the post-login effector and the Store from the requesting scope. It
 * passes them to the constructor in that order and marks the result unscoped, so each lookup
 * builds a new use case.
 */
package ru.ralvodex.mozen.usecase.auth.login.phone;

import com.github.brarotia.meowflux.core.Store;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.mozen.repository.auth.login.LoginRepository;
import ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository;
import ru.ralvodex.mozen.usecase.auth.login.effector.PostLoginEffector;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthPhoneLoginUseCaseImpl__Factory implements Factory<AuthPhoneLoginUseCaseImpl> {
  @Override
  public AuthPhoneLoginUseCaseImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    LoginRepository loginRepository = targetScope.getInstance(LoginRepository.class);
    AuthTokenRepository authTokenRepository = targetScope.getInstance(AuthTokenRepository.class);
    // PostLoginEffector is an interface, so this lookup depends on the binding that
    // PostLoginEffectorBindings adds to a module in this scope or a parent.
    PostLoginEffector postLoginEffector = targetScope.getInstance(PostLoginEffector.class);
    // The variable is named global, but it is resolved by the plain unnamed Store key.
    Store global = targetScope.getInstance(Store.class);
    return new AuthPhoneLoginUseCaseImpl(coroutineScope, loginRepository, authTokenRepository, postLoginEffector, global);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
