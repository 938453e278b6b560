/*
 * Builds a MoneyJsonListColumnAdapter from the scope's Moshi, in the same way as the single-value
 * adapter factory.
 */
package ru.ralvodex.mozen.persistence.adapter;

import com.squareup.moshi.Moshi;

import toothpick.Factory;
import toothpick.Scope;

public final class MoneyJsonListColumnAdapter__Factory implements Factory<MoneyJsonListColumnAdapter> {
  @Override
  public MoneyJsonListColumnAdapter createInstance(Scope scope) {
    Scope toothpickRegistryScopeParam = getTargetScope(scope);
    // The lookup has no qualifier, so this adapter gets whichever Moshi the scope binds by class.
    Moshi moshi = toothpickRegistryScopeParam.getInstance(Moshi.class);
    return new MoneyJsonListColumnAdapter(moshi);
  }

  /**
   * Lookups happen in the scope passed in, since the target scope is that scope unchanged.
   */
  @Override
  public Scope getTargetScope(Scope scope) { return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() { return false;
  }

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
