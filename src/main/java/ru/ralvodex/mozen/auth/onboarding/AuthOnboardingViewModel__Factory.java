/*
 * Toothpick factory that constructs AuthOnboardingViewModel from a CoroutineScope, a
 * ResourceReader, the onboarding Navigator and a LoginRepository, fetched from the requesting
 * scope in constructor order. Unlike the privacy-policy and fingerprint view models, it needs no
 * Context. All annotation flags return false, so nothing here requests caching.
 */
package ru.ralvodex.mozen.auth.onboarding;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.repository.auth.login.LoginRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthOnboardingViewModel__Factory implements Factory<AuthOnboardingViewModel> {

  @Override
  public AuthOnboardingViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    CoroutineScope lifecycleScope = (CoroutineScope) scope.getInstance(CoroutineScope.class);
    ResourceReader resourceReader = (ResourceReader) scope.getInstance(ResourceReader.class);
    // Asking for the interface relies on AuthOnboardingFlow's module, which binds it to the
    // singleton AuthOnboardingNavigator.
    AuthOnboardingFlow.Navigator navigator = (AuthOnboardingFlow.Navigator) scope.getInstance(AuthOnboardingFlow.Navigator.class);
    LoginRepository loginRepository = (LoginRepository) scope.getInstance(LoginRepository.class);
    return new AuthOnboardingViewModel(lifecycleScope, resourceReader, navigator, loginRepository);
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
