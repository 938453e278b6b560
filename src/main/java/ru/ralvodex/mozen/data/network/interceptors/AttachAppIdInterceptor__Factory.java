/*
 * Toothpick factory for AttachAppIdInterceptor, whose only dependency is the ServerConfig looked
 * up in the given scope. Because getTargetScope hands back the caller's scope unchanged, the
 * ServerConfig comes from wherever the interceptor is requested.
 */
package ru.ralvodex.mozen.data.network.interceptors;

import toothpick.Factory;

public final class AttachAppIdInterceptor__Factory implements Factory<AttachAppIdInterceptor> {
  @SuppressWarnings("unchecked")
  @Override
  public AttachAppIdInterceptor createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    ru.ralvodex.mozen.domain.entity.serverconfig.ServerConfig serverConfig = targetScope.getInstance(ru.ralvodex.mozen.domain.entity.serverconfig.ServerConfig.class);
    return new AttachAppIdInterceptor(serverConfig);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }

  /**
   * All five annotation queries answer false, so Toothpick applies no singleton, scope or release
   * handling to this interceptor.
   */
  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
}
