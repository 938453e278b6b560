/*
 * Creates a CombinedBalanceRepositoryImpl from three bindings of the injecting scope: the park
 * billing balances, the fuel balance and the remote config. None of the five annotation flags is
 * set, so the factory itself asks for no caching and no move to another scope.
 */
package ru.ralvodex.mozen.repository.balance;

import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig;
import ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository;
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for CombinedBalanceRepositoryImpl: unscoped, a new instance per injection unless the binding makes it a
 * singleton.
 */
public final class CombinedBalanceRepositoryImpl__Factory implements Factory<CombinedBalanceRepositoryImpl> {
  @Override
  public CombinedBalanceRepositoryImpl createInstance(Scope scope) {
    // getTargetScope hands back the same scope, so each lookup below starts where the injection
    // was requested.
    Scope targetScope = getTargetScope(scope);
    BillingBalanceRepository billingBalanceRepository = targetScope.getInstance(BillingBalanceRepository.class);
    FuelBalanceRepository fuelBalanceRepository = targetScope.getInstance(FuelBalanceRepository.class);
    RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);
    // The argument order must match the constructor: billing first, fuel second, config last.
    return new CombinedBalanceRepositoryImpl(billingBalanceRepository, fuelBalanceRepository, remoteConfig);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
}
