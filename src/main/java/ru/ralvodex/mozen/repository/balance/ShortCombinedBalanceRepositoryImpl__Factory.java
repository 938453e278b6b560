/*
 * Creates a ShortCombinedBalanceRepositoryImpl from the injecting scope's fuel balance, short park
 * balance and remote config bindings. The annotation flags all return false, so the factory itself
 * requests no caching or scope change for the result.
 */
package ru.ralvodex.mozen.repository.balance;

import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig;
import ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository;
import ru.ralvodex.mozen.repository.balance.park.ShortBillingBalanceRepository;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Toothpick factory for ShortCombinedBalanceRepositoryImpl: unscoped, a new instance per injection unless the binding makes it a
 * singleton.
 */
public final class ShortCombinedBalanceRepositoryImpl__Factory implements Factory<ShortCombinedBalanceRepositoryImpl> {
  @Override
  public ShortCombinedBalanceRepositoryImpl createInstance(Scope scope) {
    // Lookups start in the scope passed in, since getTargetScope returns it unchanged, and each
    // type must be bound there or above it.
    Scope targetScope = getTargetScope(scope);
    FuelBalanceRepository fuelBalanceRepository = targetScope.getInstance(FuelBalanceRepository.class);
    ShortBillingBalanceRepository shortBillingBalanceRepository = targetScope.getInstance(ShortBillingBalanceRepository.class);
    RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);
    // The fuel repository comes first here, the reverse of the billing-then-fuel order in
    // CombinedBalanceRepositoryImpl__Factory, so the arguments follow this constructor's own order
    // rather than that one's.
    return new ShortCombinedBalanceRepositoryImpl(fuelBalanceRepository, shortBillingBalanceRepository, remoteConfig);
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
