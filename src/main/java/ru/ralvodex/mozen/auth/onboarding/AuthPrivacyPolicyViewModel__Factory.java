/*
 * Toothpick factory that assembles AuthPrivacyPolicyViewModel from six lookups in the requesting
 * scope: a CoroutineScope, a foreground-activity Context, a ResourceReader, the privacy-policy
 * Navigator, a LoginRepository and a GlobalEventSource. It is the only view model factory in this
 * set that pulls a GlobalEventSource. Lookups follow constructor order, and an unresolvable type
 * stops creation there. The false annotation flags request no caching.
 */
package ru.ralvodex.mozen.auth.onboarding;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.repository.auth.login.LoginRepository;
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource;

import toothpick.Factory;
import toothpick.Scope;

public final class AuthPrivacyPolicyViewModel__Factory implements Factory<AuthPrivacyPolicyViewModel> {

  @Override
  public AuthPrivacyPolicyViewModel createInstance(Scope scope) {
    scope = getTargetScope(scope);
    CoroutineScope lifecycleScope = (CoroutineScope) scope.getInstance(CoroutineScope.class);
    Context context = (Context) scope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    ResourceReader resourceReader = (ResourceReader) scope.getInstance(ResourceReader.class);
    // Resolves through AuthPrivacyPolicyFlow's module binding, which maps this interface to a
    // singleton AuthPrivacyPolicyNavigator.
    AuthPrivacyPolicyFlow.Navigator navigator = (AuthPrivacyPolicyFlow.Navigator) scope.getInstance(AuthPrivacyPolicyFlow.Navigator.class);
    LoginRepository loginRepository = (LoginRepository) scope.getInstance(LoginRepository.class);
    GlobalEventSource globalEventSource = (GlobalEventSource) scope.getInstance(GlobalEventSource.class);
    return new AuthPrivacyPolicyViewModel(lifecycleScope, context, resourceReader, navigator, loginRepository, globalEventSource);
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
