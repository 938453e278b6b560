/*
 * Toothpick factory that builds a SqlDriverProvider from the application Context held in the given
 * scope.
 */
package ru.ralvodex.mozen.persistence.di;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class SqlDriverProvider__Factory implements Factory<SqlDriverProvider> {
  @Override
  public SqlDriverProvider createInstance(Scope scope) {
    // The lookup is by name, so only a Context bound under the ApplicationContext qualifier
    // matches, and an unnamed Context binding does not satisfy it.
    Context context = getTargetScope(scope).getInstance(Context.class,
        "ru.ralvodex.base.core.annotations.ApplicationContext");
    return new SqlDriverProvider(context);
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
