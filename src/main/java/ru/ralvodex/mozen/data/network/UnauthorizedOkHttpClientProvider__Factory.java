/*
 * Creates an UnauthorizedOkHttpClientProvider from Providers for language and device info, the
 * ServerConfiguration and the application Context. Unlike OkHttpClientProvider__Factory, it
 * resolves no token persistence and no Authenticator.
 */
package ru.ralvodex.mozen.data.network;

import android.content.Context;

import ru.ralvodex.mozen.data.network.entities.common.DeviceInfoNM;
import ru.ralvodex.mozen.data.network.entities.common.LanguageNM;
import ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class UnauthorizedOkHttpClientProvider__Factory implements Factory<UnauthorizedOkHttpClientProvider> {
  @Override
  public UnauthorizedOkHttpClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Both are Providers, so the values are fetched from the scope on each get() rather than once
    // here.
    javax.inject.Provider<ru.ralvodex.mozen.data.network.entities.common.LanguageNM> languageProvider = (javax.inject.Provider) targetScope.getProvider(LanguageNM.class);
    javax.inject.Provider<ru.ralvodex.mozen.data.network.entities.common.DeviceInfoNM> deviceInfoProvider = (javax.inject.Provider) targetScope.getProvider(DeviceInfoNM.class);
    ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration serverConfiguration = (ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration) targetScope.getInstance(ServerConfiguration.class);
    // The ApplicationContext qualifier, matching the authorized client factory.
    android.content.Context context = (android.content.Context) targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ApplicationContext");
    // Argument order is language, device info, server configuration, context, which differs from
    // the authorized client's order.
    return new UnauthorizedOkHttpClientProvider(languageProvider, deviceInfoProvider, serverConfiguration, context);
  }

  @Override
  public toothpick.Scope getTargetScope(Scope scope) {
    // The given scope is the target scope.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // All flags false; how long an instance lives is left to its binding.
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
