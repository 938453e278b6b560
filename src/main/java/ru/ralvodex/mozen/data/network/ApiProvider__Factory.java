/*
 * Builds an ApiProvider from the scope's Moshi, the OkHttpClient bound under the name
 * "authorized", an ErrorConverter, GlobalEventSource's ErrorInterceptor and the
 * ServerConfiguration. It resolves the same five argument types, in the same order, as
 * UnauthorizedApiProvider__Factory. The only difference is the client's name, so that string alone
 * decides which HTTP client this provider's API talks through.
 */
package ru.ralvodex.mozen.data.network;

import com.squareup.moshi.Moshi;

import okhttp3.OkHttpClient;

import ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter;
import ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration;
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class ApiProvider__Factory implements Factory<ApiProvider> {
  @Override
  public ApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Moshi moshi = (Moshi) targetScope.getInstance(Moshi.class);
    // The name picks one of possibly several OkHttpClient bindings; if it is changed here without
    // matching the binding's name, the lookup misses.
    okhttp3.OkHttpClient okHttpClient = (okhttp3.OkHttpClient) targetScope.getInstance(OkHttpClient.class, "authorized");
    ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter errorConverter = (ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter) targetScope.getInstance(ErrorConverter.class);
    // ErrorInterceptor is a nested type resolved by its own class key, independently of any
    // GlobalEventSource binding.
    ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource.ErrorInterceptor errorInterceptor = (ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource.ErrorInterceptor) targetScope.getInstance(GlobalEventSource.ErrorInterceptor.class);
    ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration serverConfiguration = (ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration) targetScope.getInstance(ServerConfiguration.class);
    // Constructor argument order: Moshi, client, converter, interceptor, server configuration.
    return new ApiProvider(moshi, okHttpClient, errorConverter, errorInterceptor, serverConfiguration);
  }

  @Override
  public toothpick.Scope getTargetScope(Scope scope) {
    // The lookup scope is the request scope itself.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // All flags are false, so whether one ApiProvider is shared depends only on its binding.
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
