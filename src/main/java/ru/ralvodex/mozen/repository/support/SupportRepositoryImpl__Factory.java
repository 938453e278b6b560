/*
 * Toothpick factory that builds SupportRepositoryImpl from five dependencies resolved in the
 * requesting scope: both the authorized and the unauthorized API, the cache registry, and the FAQ
 * and question persistence. All annotation flags are false, so the factory imposes no scope or
 * singleton rule.
 */
package ru.ralvodex.mozen.repository.support;

import toothpick.Factory;
import toothpick.Scope;

public final class SupportRepositoryImpl__Factory implements Factory<SupportRepositoryImpl> {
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

  @Override public SupportRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Every getInstance runs before the constructor, so a single dependency that cannot be
    // resolved in the scope or its parents stops creation of the whole repository.
    ru.ralvodex.mozen.data.network.api.AuthorizedApi authorizedApiParam1 = targetScope.getInstance(ru.ralvodex.mozen.data.network.api.AuthorizedApi.class);
    ru.ralvodex.mozen.data.network.api.UnauthorizedApi unauthorizedApiParam2 = targetScope.getInstance(ru.ralvodex.mozen.data.network.api.UnauthorizedApi.class);
    ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry cacheRegistryParam3 = targetScope.getInstance(ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry.class);
    ru.ralvodex.mozen.persistence.support.faq.SupportFaqPersistence supportFaqPersistenceParam4 = targetScope.getInstance(ru.ralvodex.mozen.persistence.support.faq.SupportFaqPersistence.class);
    ru.ralvodex.mozen.persistence.support.question.SupportQuestionPersistence supportQuestionPersistenceParam5 = targetScope.getInstance(ru.ralvodex.mozen.persistence.support.question.SupportQuestionPersistence.class);
    return new SupportRepositoryImpl(authorizedApiParam1, unauthorizedApiParam2, cacheRegistryParam3, supportFaqPersistenceParam4, supportQuestionPersistenceParam5);
  }

  @Override public Scope getTargetScope(Scope scope) {
    // Returns the given scope, so resolution starts where the repository is requested.
    return scope;
  }
}
