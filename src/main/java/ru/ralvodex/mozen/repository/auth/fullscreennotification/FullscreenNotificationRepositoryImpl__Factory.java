/*
 * Toothpick factory for FullscreenNotificationRepositoryImpl. Its only dependency is the
 * authorized API client, taken from the requesting scope.
 */
package ru.ralvodex.mozen.repository.auth.fullscreennotification;

import ru.ralvodex.mozen.data.network.api.AuthorizedApi;

import toothpick.Factory;
import toothpick.Scope;

public final class FullscreenNotificationRepositoryImpl__Factory
    implements Factory<FullscreenNotificationRepositoryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public FullscreenNotificationRepositoryImpl createInstance(Scope scope) {
    // The target scope is used inline here. It is the given scope itself, since getTargetScope
    // returns its argument.
    AuthorizedApi authorizedApi = getTargetScope(scope).getInstance(AuthorizedApi.class);
    return new FullscreenNotificationRepositoryImpl(authorizedApi);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // No flag is set, so scoping or reuse of the repository depends only on how it is bound.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
