/*
 * Toothpick factory that builds FuelTopUpUseCaseImpl from a coroutine scope plus the top-up and
 * fuel balance repositories, all fetched by type from the given scope. getTargetScope returns its
 * argument unchanged. All five annotation queries answer false, so no scoping or singleton caching
 * applies to the result.
 */
package ru.ralvodex.mozen.usecase.fuel.topup;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository;
import ru.ralvodex.mozen.repository.fuel.topup.FuelTopUpRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelTopUpUseCaseImpl__Factory implements Factory<FuelTopUpUseCaseImpl> {
  @Override
  public FuelTopUpUseCaseImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    FuelTopUpRepository fuelTopUpRepository = targetScope.getInstance(FuelTopUpRepository.class);
    FuelBalanceRepository fuelBalanceRepository = targetScope.getInstance(FuelBalanceRepository.class);
    // The constructor takes the coroutine scope first, then the top-up and balance repositories,
    // in exactly this order.
    return new FuelTopUpUseCaseImpl(coroutineScope, fuelTopUpRepository, fuelBalanceRepository);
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
