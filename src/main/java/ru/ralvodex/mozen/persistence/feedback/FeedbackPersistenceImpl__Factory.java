/*
 * Toothpick factory that resolves AppPreference and RemoteConfigPersistence from the given scope
 * and constructs a FeedbackPersistenceImpl with them, in that argument order.
 */
package ru.ralvodex.mozen.persistence.feedback;

import ru.ralvodex.base.preference.AppPreference;
import ru.ralvodex.base.remoteconfig.RemoteConfigPersistence;

import toothpick.Factory;
import toothpick.Scope;

public final class FeedbackPersistenceImpl__Factory implements Factory<FeedbackPersistenceImpl> {
  @Override
  public FeedbackPersistenceImpl createInstance(Scope scope) {
    // The target scope is resolved once and shared by both lookups, and here it is just the
    // incoming scope.
    Scope targetScope = getTargetScope(scope);
    AppPreference preferences = targetScope.getInstance(AppPreference.class);
    RemoteConfigPersistence remoteConfigPersistence = targetScope.getInstance(
        RemoteConfigPersistence.class);
    return new FeedbackPersistenceImpl(preferences, remoteConfigPersistence);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * No annotation flag is set, so the factory neither caches nor scopes its result.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
