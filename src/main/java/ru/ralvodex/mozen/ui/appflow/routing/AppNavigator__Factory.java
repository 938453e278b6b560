/*
 * Creates the AppNavigator by resolving eight dependencies from one scope: a Toothpick Scope, a
 * coroutine scope, the app Router, the login and logout repositories, the global event and deep
 * link use cases and the remote config. All lookups run in sequence before construction, and the
 * target scope is the one passed in.
 */
package ru.ralvodex.mozen.ui.appflow.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig;
import ru.ralvodex.mozen.deeplink.DeepLinkUseCase;
import ru.ralvodex.mozen.repository.auth.login.LoginRepository;
import ru.ralvodex.mozen.repository.auth.logout.LogoutRepository;
import ru.ralvodex.mozen.usecase.globalevent.GlobalEventUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class AppNavigator__Factory implements Factory<AppNavigator> {
  @SuppressWarnings("unchecked")
  @Override
  public AppNavigator createInstance(Scope scope) {
    Scope scope$$ = getTargetScope(scope);
    // Scope is resolved from the injector like any other type, so the navigator gets the instance
    // bound to Scope in this scope chain.
    Scope scope0 = scope$$.getInstance(toothpick.Scope.class);
    CoroutineScope coroutineScope = scope$$.getInstance(kotlinx.coroutines.CoroutineScope.class);
    Router appRouter = scope$$.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router.class);
    LoginRepository loginRepository = scope$$.getInstance(ru.ralvodex.mozen.repository.auth.login.LoginRepository.class);
    LogoutRepository logoutRepository = scope$$.getInstance(ru.ralvodex.mozen.repository.auth.logout.LogoutRepository.class);
    GlobalEventUseCase globalEventUseCase = scope$$.getInstance(ru.ralvodex.mozen.usecase.globalevent.GlobalEventUseCase.class);
    DeepLinkUseCase deepLinkUseCase = scope$$.getInstance(ru.ralvodex.mozen.deeplink.DeepLinkUseCase.class);
    RemoteConfig remoteConfig = scope$$.getInstance(ru.ralvodex.mozen.data.storage.firebase.RemoteConfig.class);
    // Arguments are positional and follow the lookups above; if any lookup finds no binding, the
    // call fails before an AppNavigator is built.
    return new AppNavigator(scope0, coroutineScope, appRouter, loginRepository, logoutRepository, globalEventUseCase, deepLinkUseCase, remoteConfig);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
