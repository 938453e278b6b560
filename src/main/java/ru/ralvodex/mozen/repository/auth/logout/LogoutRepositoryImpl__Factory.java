/*
 * Toothpick factory that assembles LogoutRepositoryImpl from seven scope dependencies: the
 * unauthorized API client, token, fingerprint and feedback persistence, the database cleaner, a
 * Store and the analytics logger.
 */
package ru.ralvodex.mozen.repository.auth.logout;

import com.github.brarotia.meowflux.core.Store;

import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;
import ru.ralvodex.mozen.data.network.api.UnauthorizedApi;
import ru.ralvodex.mozen.persistence.auth.fingerprint.FingerprintPersistence;
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence;
import ru.ralvodex.mozen.persistence.cleaner.DatabaseCleaner;
import ru.ralvodex.mozen.persistence.feedback.FeedbackPersistence;

import toothpick.Factory;
import toothpick.Scope;

public final class LogoutRepositoryImpl__Factory implements Factory<LogoutRepositoryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public LogoutRepositoryImpl createInstance(Scope scope) {
    // All seven come from the same scope, since getTargetScope returns its argument. Lookups run
    // in the order written, and one that cannot resolve ends creation before the constructor runs.
    Scope targetScope = getTargetScope(scope);
    // The client is named api here, but it is the same UnauthorizedApi type that
    // LoginRepositoryImpl__Factory requests.
    UnauthorizedApi api = targetScope.getInstance(UnauthorizedApi.class);
    AuthTokenPersistence authTokenPersistence = targetScope.getInstance(AuthTokenPersistence.class);
    FingerprintPersistence fingerprintPersistence = targetScope.getInstance(FingerprintPersistence.class);
    FeedbackPersistence feedbackPersistence = targetScope.getInstance(FeedbackPersistence.class);
    DatabaseCleaner databaseCleaner = targetScope.getInstance(DatabaseCleaner.class);
    Store store = targetScope.getInstance(Store.class);
    AnalyticsLogger analyticsLogger = targetScope.getInstance(AnalyticsLogger.class);
    // Constructor arguments follow the lookup order above. Every parameter type differs, so the
    // compiler rejects a swapped pair.
    return new LogoutRepositoryImpl(api, authTokenPersistence, fingerprintPersistence, feedbackPersistence, databaseCleaner, store, analyticsLogger);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Every flag is false, so this factory requests no scope, singleton or release handling of its
    // own.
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
