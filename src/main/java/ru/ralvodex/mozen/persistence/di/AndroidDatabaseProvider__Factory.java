/*
 * Toothpick factory for AndroidDatabaseProvider that resolves a SqlDriver, a Moshi instance and
 * two money column adapters from the scope, then passes them to the constructor in that order.
 */
package ru.ralvodex.mozen.persistence.di;

import com.squareup.moshi.Moshi;
import com.squareup.sqldelight.db.SqlDriver;

import ru.ralvodex.mozen.persistence.adapter.MoneyJsonColumnAdapter;
import ru.ralvodex.mozen.persistence.adapter.MoneyJsonListColumnAdapter;

import toothpick.Factory;
import toothpick.Scope;

public final class AndroidDatabaseProvider__Factory implements Factory<AndroidDatabaseProvider> {
  @Override
  public AndroidDatabaseProvider createInstance(Scope scope) {
    // getTargetScope returns its argument, so all four lookups run against the scope Toothpick
    // passed in.
    Scope targetScope = getTargetScope(scope);
    SqlDriver driver = targetScope.getInstance(SqlDriver.class);
    Moshi moshi = targetScope.getInstance(Moshi.class);
    MoneyJsonColumnAdapter moneyColumnAdapter = targetScope.getInstance(
        MoneyJsonColumnAdapter.class);
    MoneyJsonListColumnAdapter moneyListAdapter = targetScope.getInstance(
        MoneyJsonListColumnAdapter.class);
    return new AndroidDatabaseProvider(driver, moshi, moneyColumnAdapter, moneyListAdapter);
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
   * With every annotation flag false, Toothpick gets no scoping or singleton hint from this
   * factory, and each createInstance call builds a fresh provider.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
