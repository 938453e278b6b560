/*
 * Assembles an OkHttpClientProvider from the token persistence, the server configuration, an
 * okhttp3 Authenticator, the application Context, and Providers for the request language and
 * device info. Compared with UnauthorizedOkHttpClientProvider__Factory, it also takes
 * AuthTokenPersistence and the Authenticator. The other four arguments are resolved the same way
 * in both.
 */
package ru.ralvodex.mozen.data.network;

import android.content.Context;

import okhttp3.Authenticator;

import ru.ralvodex.mozen.data.network.entities.common.DeviceInfoNM;
import ru.ralvodex.mozen.data.network.entities.common.LanguageNM;
import ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration;
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class OkHttpClientProvider__Factory implements Factory<OkHttpClientProvider> {
  @Override
  public OkHttpClientProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Language and device info come as Providers, so each get() asks the scope again instead of
    // reusing a value fixed at construction; with a non-singleton binding each call can yield a
    // fresh value.
    javax.inject.Provider<ru.ralvodex.mozen.data.network.entities.common.LanguageNM> languageProvider = (javax.inject.Provider) targetScope.getProvider(LanguageNM.class);
    ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence authTokenPersistence = (ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence) targetScope.getInstance(AuthTokenPersistence.class);
    ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration serverConfiguration = (ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration) targetScope.getInstance(ServerConfiguration.class);
    // The Authenticator is resolved by type with no name, so the scope needs an unnamed
    // okhttp3.Authenticator binding.
    okhttp3.Authenticator authenticator = (okhttp3.Authenticator) targetScope.getInstance(Authenticator.class);
    javax.inject.Provider<ru.ralvodex.mozen.data.network.entities.common.DeviceInfoNM> deviceInfoProvider = (javax.inject.Provider) targetScope.getProvider(DeviceInfoNM.class);
    // This is the ApplicationContext qualifier, not the ForegroundActivityContext used by the
    // login screen factories.
    android.content.Context context = (android.content.Context) targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ApplicationContext");
    // Argument order is language, tokens, server configuration, authenticator, device info,
    // context.
    return new OkHttpClientProvider(languageProvider, authTokenPersistence, serverConfiguration, authenticator, deviceInfoProvider, context);
  }

  @Override
  public toothpick.Scope getTargetScope(Scope scope) {
    // The given scope is the lookup scope.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // All flags false; lifetime comes from the binding alone.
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
