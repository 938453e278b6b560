/*
 * Creates an AuthenticatorProvider from the token persistence, an ErrorConverter.Mapper, Moshi and
 * a Provider of UnauthorizedApi, all taken from one Toothpick scope.
 */
package ru.ralvodex.mozen.data.network;

import com.squareup.moshi.Moshi;

import ru.ralvodex.mozen.data.network.api.UnauthorizedApi;
import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter;
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AuthenticatorProvider__Factory implements Factory<AuthenticatorProvider> {
  @Override
  public AuthenticatorProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence authTokenPersistence = (ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence) targetScope.getInstance(AuthTokenPersistence.class);
    // UnauthorizedApi comes as a javax.inject.Provider, so its binding is not resolved while this
    // object is built; it is looked up each time get() is called on it.
    javax.inject.Provider<ru.ralvodex.mozen.data.network.api.UnauthorizedApi> unauthorizedApi = (javax.inject.Provider) targetScope.getProvider(UnauthorizedApi.class);
    // Only the nested Mapper is requested here, while the two API provider factories take the
    // whole ErrorConverter.
    ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter.Mapper errorConverterMapper = (ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter.Mapper) targetScope.getInstance(ErrorConverter.Mapper.class);
    Moshi moshi = (Moshi) targetScope.getInstance(Moshi.class);
    // Construction needs the token persistence, mapper and Moshi to resolve at once, but defers
    // UnauthorizedApi.
    return new AuthenticatorProvider(authTokenPersistence, unauthorizedApi, errorConverterMapper, moshi);
  }

  @Override
  public toothpick.Scope getTargetScope(Scope scope) {
    // Lookups use the given scope directly.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // With every flag false, an AuthenticatorProvider is cached only if its binding says so.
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
