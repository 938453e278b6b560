/*
 * Toothpick factory that builds FingerprintRepositoryImpl from a biometrics checker and the
 * fingerprint persistence. Both are looked up in the scope passed to createInstance.
 */
package ru.ralvodex.mozen.repository.auth.fingerprint;

import ru.ralvodex.base.biometrics.BiometricsChecker;
import ru.ralvodex.mozen.persistence.auth.fingerprint.FingerprintPersistence;

import toothpick.Factory;
import toothpick.Scope;

public final class FingerprintRepositoryImpl__Factory implements Factory<FingerprintRepositoryImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public FingerprintRepositoryImpl createInstance(Scope scope) {
    // getTargetScope returns the same scope. A dependency that cannot be resolved there or in a
    // parent makes getInstance fail before the constructor runs.
    Scope targetScope = getTargetScope(scope);
    BiometricsChecker biometricsChecker = targetScope.getInstance(BiometricsChecker.class);
    FingerprintPersistence fingerprintPersistence = targetScope.getInstance(FingerprintPersistence.class);
    return new FingerprintRepositoryImpl(biometricsChecker, fingerprintPersistence);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // All five flags are false, so the factory asks for no scoping, caching or release handling of
    // the instance.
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
