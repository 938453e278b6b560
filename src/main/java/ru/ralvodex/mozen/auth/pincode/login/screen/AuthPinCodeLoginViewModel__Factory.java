/*
 * Assembles an AuthPinCodeLoginViewModel by resolving six collaborators from one Toothpick scope:
 * a CoroutineScope, the foreground-activity Context, a ResourceReader, the flow's Navigator, a
 * BiometricsChecker and the pin-code use case. AuthPinCodeLoginFlow's config binds both Navigator
 * and AuthPinCodeUseCase as singletons. So when its modules are installed in the scope, every view
 * model built there shares one navigator and one use case.
 */
package ru.ralvodex.mozen.auth.pincode.login.screen;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.biometrics.BiometricsChecker;
import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.auth.pincode.login.routing.AuthPinCodeLoginFlow;
import ru.ralvodex.mozen.usecase.auth.login.pincode.AuthPinCodeUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AuthPinCodeLoginViewModel__Factory implements Factory<AuthPinCodeLoginViewModel> {
  @Override
  public AuthPinCodeLoginViewModel createInstance(Scope scope) {
    // getTargetScope returns the given scope, so each lookup below runs against the caller's scope
    // and, failing that, its parent scopes.
    Scope targetScope = getTargetScope(scope);
    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(CoroutineScope.class);
    // This uses the same named qualifier as the controller factory, so the view model and its
    // controller get their Context from the same binding.
    android.content.Context context = (android.content.Context) targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    ru.ralvodex.base.domain.core.util.resources.ResourceReader resourceReader = (ru.ralvodex.base.domain.core.util.resources.ResourceReader) targetScope.getInstance(ResourceReader.class);
    // Navigator is the nested interface of AuthPinCodeLoginFlow, so the binding made in that
    // flow's static initializer is the one used here.
    ru.ralvodex.mozen.auth.pincode.login.routing.AuthPinCodeLoginFlow.Navigator navigator = (ru.ralvodex.mozen.auth.pincode.login.routing.AuthPinCodeLoginFlow.Navigator) targetScope.getInstance(AuthPinCodeLoginFlow.Navigator.class);
    ru.ralvodex.base.biometrics.BiometricsChecker biometricsChecker = (ru.ralvodex.base.biometrics.BiometricsChecker) targetScope.getInstance(BiometricsChecker.class);
    ru.ralvodex.mozen.usecase.auth.login.pincode.AuthPinCodeUseCase authPinCodeUseCase = (ru.ralvodex.mozen.usecase.auth.login.pincode.AuthPinCodeUseCase) targetScope.getInstance(AuthPinCodeUseCase.class);
    // All six lookups happen before the constructor call, so a lookup that fails aborts creation
    // and no partly built view model is returned.
    return new AuthPinCodeLoginViewModel(coroutineScope, context, resourceReader, navigator, biometricsChecker, authPinCodeUseCase);
  }

  @Override
  public toothpick.Scope getTargetScope(Scope scope) {
    // No redirection to another scope; the request scope is the target.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // No annotation flags are set, so sharing or release is governed only by how the view model is
    // bound.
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
