/*
 * Toothpick factory that builds LoginRepositoryImpl from five scope dependencies: the unauthorized
 * API client, login persistence, auth token persistence, the database cleaner and fingerprint
 * persistence.
 */
package ru.ralvodex.mozen.repository.auth.login;

import ru.ralvodex.mozen.data.network.api.UnauthorizedApi;
import ru.ralvodex.mozen.persistence.auth.fingerprint.FingerprintPersistence;
import ru.ralvodex.mozen.persistence.auth.login.LoginPersistence;
import ru.ralvodex.mozen.persistence.auth.token.AuthTokenPersistence;
import ru.ralvodex.mozen.persistence.cleaner.DatabaseCleaner;

import toothpick.Factory;
import toothpick.Scope;

public final class LoginRepositoryImpl__Factory implements Factory<LoginRepositoryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public LoginRepositoryImpl createInstance(Scope scope) {
    // Every lookup goes through one target scope, the scope given, so all five must resolve there
    // or in a parent. The first one that cannot resolve stops creation before the repository is
    // built.
    Scope targetScope = getTargetScope(scope);
    // The unauthorized client is used here, whereas the acquiring and notification factories take
    // the authorized one.
    UnauthorizedApi unauthorizedApi = targetScope.getInstance(UnauthorizedApi.class);
    LoginPersistence loginPersistence = targetScope.getInstance(LoginPersistence.class);
    AuthTokenPersistence authTokenPersistence = targetScope.getInstance(AuthTokenPersistence.class);
    DatabaseCleaner databaseCleaner = targetScope.getInstance(DatabaseCleaner.class);
    FingerprintPersistence fingerprintPersistence = targetScope.getInstance(FingerprintPersistence.class);
    // FingerprintPersistence is also injected into FingerprintRepositoryImpl and
    // LogoutRepositoryImpl. Whether they share one instance depends on its binding.
    return new LoginRepositoryImpl(unauthorizedApi, loginPersistence, authTokenPersistence, databaseCleaner, fingerprintPersistence);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // No flag is set, so scoping comes from the binding alone.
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
