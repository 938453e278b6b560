/*
 * Builds a LoginPersistenceImpl from two preference stores in the scope it is asked in, passing
 * the encrypted one first and the plain one second to match the constructor.
 */
package ru.ralvodex.mozen.persistence.auth.login;

import ru.ralvodex.base.preference.AppPreference;
import ru.ralvodex.base.preference.EncryptedAppPreference;

import toothpick.Factory;
import toothpick.Scope;

public final class LoginPersistenceImpl__Factory implements Factory<LoginPersistenceImpl> {
  @Override
  public LoginPersistenceImpl createInstance(Scope scope) {
    Scope toothpickRegistryScopeParam = getTargetScope(scope);
    // Each store is looked up by its own class, so the scope needs a binding for both
    // EncryptedAppPreference and AppPreference.
    EncryptedAppPreference encryptedAppPreference = toothpickRegistryScopeParam.getInstance(EncryptedAppPreference.class);
    AppPreference appPreference = toothpickRegistryScopeParam.getInstance(AppPreference.class);
    return new LoginPersistenceImpl(encryptedAppPreference, appPreference);
  }

  @Override
  public Scope getTargetScope(Scope scope) { return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() { return false;
  }

  /**
   * With every flag false, Toothpick keeps no instance here, and a new LoginPersistenceImpl is
   * built on each request.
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
