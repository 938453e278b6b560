/*
 * Toothpick factory for DeepLinkUseCaseImpl that collects a DeepLinkHolder, a GlobalEventSource
 * and an AuthTokenRepository from the given scope and passes them to the constructor in that
 * order. The target scope is the caller's own, so all three come from wherever the use case is
 * requested.
 */
package ru.ralvodex.mozen.deeplink;

import toothpick.Factory;

public final class DeepLinkUseCaseImpl__Factory implements Factory<DeepLinkUseCaseImpl> {
  @SuppressWarnings("unchecked")
  @Override
  public DeepLinkUseCaseImpl createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    ru.ralvodex.mozen.deeplink.DeepLinkHolder holder = targetScope.getInstance(ru.ralvodex.mozen.deeplink.DeepLinkHolder.class);
    ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource source = targetScope.getInstance(ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource.class);
    ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository repository = targetScope.getInstance(ru.ralvodex.mozen.repository.auth.token.AuthTokenRepository.class);
    return new DeepLinkUseCaseImpl(holder, source, repository);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
  }

  /**
   * With every annotation flag false, Toothpick handles the use case as unscoped and not
   * releasable.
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
