/*
 * Toothpick factory that assembles AuthFingerprintInitializationViewModel from six values looked
 * up in the requesting scope: a CoroutineScope, a foreground-activity Context, a ResourceReader,
 * the flow's Navigator, screen Params and a LoginRepository. Lookups happen in
 * constructor-argument order, and the results are passed straight through. If a type cannot be
 * resolved, creation stops at that lookup. The annotation flags all return false, so the factory
 * itself requests no singleton or scope caching.
 */
package ru.ralvodex.mozen.auth.fingerprint.initialization.screen;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.auth.fingerprint.initialization.routing.AuthFingerprintInitializationFlow;
import ru.ralvodex.mozen.auth.fingerprint.initialization.screen.enity.Params;
import ru.ralvodex.mozen.repository.auth.login.LoginRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthFingerprintInitializationViewModel__Factory implements Factory<AuthFingerprintInitializationViewModel> {

  @Override
  public AuthFingerprintInitializationViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    CoroutineScope lifecycleScope = (CoroutineScope) scope.getInstance(CoroutineScope.class);
    Context context = (Context) scope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    ResourceReader resourceReader = (ResourceReader) scope.getInstance(ResourceReader.class);
    // Resolved by interface type, so the scope must hold a binding from
    // AuthFingerprintInitializationFlow.Navigator to a concrete navigator.
    AuthFingerprintInitializationFlow.Navigator navigator = (AuthFingerprintInitializationFlow.Navigator) scope.getInstance(AuthFingerprintInitializationFlow.Navigator.class);
    // Params comes from the scope, so it has to be bound there before this screen's view model is
    // requested.
    Params param = (Params) scope.getInstance(Params.class);
    LoginRepository loginRepository = (LoginRepository) scope.getInstance(LoginRepository.class);
    return new AuthFingerprintInitializationViewModel(lifecycleScope, context, resourceReader, navigator, param, loginRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
