/*
 * Toothpick factory for TopupRepositoryImpl, whose one dependency is the authorized API, looked up
 * in the requesting scope since getTargetScope returns it unchanged. Every annotation flag is
 * false, so no scoping or singleton rule comes from here and each createInstance call constructs a
 * new repository.
 */
package ru.ralvodex.mozen.repository.topup;

import toothpick.Factory;
import toothpick.Scope;

public final class TopupRepositoryImpl__Factory implements Factory<TopupRepositoryImpl> {
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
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

  @Override public TopupRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    ru.ralvodex.mozen.data.network.api.AuthorizedApi apiParam1 = targetScope.getInstance(ru.ralvodex.mozen.data.network.api.AuthorizedApi.class);
    return new TopupRepositoryImpl(apiParam1);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
