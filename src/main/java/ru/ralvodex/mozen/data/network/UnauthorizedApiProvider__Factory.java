/*
 * Builds an UnauthorizedApiProvider from Moshi, the OkHttpClient bound under the name
 * "unauthorized", an ErrorConverter, GlobalEventSource's ErrorInterceptor and the
 * ServerConfiguration. It matches ApiProvider__Factory argument for argument, except for the name
 * used to pick the HTTP client.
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
public final class UnauthorizedApiProvider__Factory implements Factory<UnauthorizedApiProvider> {
  @Override
  public UnauthorizedApiProvider createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Moshi moshi = (Moshi) targetScope.getInstance(Moshi.class);
    // This name must match a distinct OkHttpClient binding; if it resolved to the "authorized"
    // client, both API providers would share one client.
    okhttp3.OkHttpClient okHttpClient = (okhttp3.OkHttpClient) targetScope.getInstance(OkHttpClient.class, "unauthorized");
    ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter errorConverter = (ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter) targetScope.getInstance(ErrorConverter.class);
    // The same interceptor type is used by the authorized API factory, so both APIs report errors
    // through one binding.
    ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource.ErrorInterceptor errorInterceptor = (ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource.ErrorInterceptor) targetScope.getInstance(GlobalEventSource.ErrorInterceptor.class);
    ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration serverConfiguration = (ru.ralvodex.mozen.domain.serverconfig.ServerConfiguration) targetScope.getInstance(ServerConfiguration.class);
    // Constructor argument order: Moshi, client, converter, interceptor, server configuration.
    return new UnauthorizedApiProvider(moshi, okHttpClient, errorConverter, errorInterceptor, serverConfiguration);
  }

  @Override
  public toothpick.Scope getTargetScope(Scope scope) {
    // Lookups run against the request scope unchanged.
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    // No annotation flags are set, so a single shared instance exists only if the binding makes it
    // a singleton.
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
