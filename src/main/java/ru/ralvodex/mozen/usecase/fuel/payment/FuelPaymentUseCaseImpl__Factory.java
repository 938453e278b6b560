/*
 * Toothpick factory that builds FuelPaymentUseCaseImpl from four dependencies: a coroutine scope
 * and three repositories, each fetched by type from the injection scope. getTargetScope returns
 * the scope passed in, so the lookups start from the requesting scope. Every annotation query
 * answers false, so the created object gets no scope, singleton or releasable treatment.
 */
package ru.ralvodex.mozen.usecase.fuel.payment;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository;
import ru.ralvodex.mozen.repository.fuel.common.FuelRepository;
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelPaymentUseCaseImpl__Factory implements Factory<FuelPaymentUseCaseImpl> {
  @Override
  public FuelPaymentUseCaseImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The CoroutineScope is resolved by type alone, with no name, so whichever unnamed
    // CoroutineScope binding the scope chain holds is injected.
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    FuelPaymentRepository fuelPaymentRepository = targetScope.getInstance(FuelPaymentRepository.class);
    FuelRepository fuelRepository = targetScope.getInstance(FuelRepository.class);
    BenzuberRepository benzuberRepository = targetScope.getInstance(BenzuberRepository.class);
    // Arguments keep the constructor's order: coroutine scope, payment, fuel, then balance
    // repository.
    return new FuelPaymentUseCaseImpl(coroutineScope, fuelPaymentRepository, fuelRepository, benzuberRepository);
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
