/*
 * Builds a FingerprintPersistenceImpl over the plain AppPreference store from the scope it is
 * asked in.
 */
package ru.ralvodex.mozen.persistence.auth.fingerprint;

import ru.ralvodex.base.preference.AppPreference;

import toothpick.Factory;
import toothpick.Scope;

public final class FingerprintPersistenceImpl__Factory implements Factory<FingerprintPersistenceImpl> {
  @Override
  public FingerprintPersistenceImpl createInstance(Scope scope) {
    Scope toothpickRegistryScopeParam = getTargetScope(scope);
    // Only AppPreference is requested here, not the EncryptedAppPreference that the login
    // persistence factory also reads.
    AppPreference preference = toothpickRegistryScopeParam.getInstance(AppPreference.class);
    return new FingerprintPersistenceImpl(preference);
  }

  @Override
  public Scope getTargetScope(Scope scope) { return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() { return false;
  }

  /**
   * No singleton flag is set, so each request builds a new instance over the preference store it
   * finds.
   */
  @Override
  public boolean hasSingletonAnnotation() { return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false;
  }

  @Override
  public boolean hasScopeAnnotation() { return false;
  }
}
