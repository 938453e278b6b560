/*
 * Builds an AcquiringBindingPersistenceImpl around the database it finds in the scope it is asked
 * in.
 */
package ru.ralvodex.mozen.persistence.acquiring;

import toothpick.Factory;
import toothpick.Scope;

public final class AcquiringBindingPersistenceImpl__Factory implements Factory<AcquiringBindingPersistenceImpl> {
  @Override
  public AcquiringBindingPersistenceImpl createInstance(Scope scope) {
    Scope toothpickRegistryScopeParam = getTargetScope(scope);
    // The unqualified Database here is the acquiring package's interface, which exposes only the
    // card binding queries, so the scope must bind that type.
    Database db = toothpickRegistryScopeParam.getInstance(Database.class);
    return new AcquiringBindingPersistenceImpl(db);
  }

  @Override
  public Scope getTargetScope(Scope scope) { return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() { return false;
  }

  /**
   * This factory is not marked singleton, and keeping one instance comes from the singleton
   * binding of the interface.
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
