/*
 * Creates a FuelCashbackViewModel for Toothpick. It resolves a coroutine scope, a resource reader,
 * the cashback flow navigator and the fuel payment repository from the given scope, then hands
 * them to the constructor in that order. Because the factory declares no scope, singleton or
 * releasable annotation, whether instances are shared depends entirely on how the view model is
 * bound.
 */
package ru.ralvodex.mozen.ui.fuel.payment.cashback.screen;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository;
import ru.ralvodex.mozen.ui.fuel.payment.cashback.routing.FuelCashbackFlow;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FuelCashbackViewModel__Factory implements Factory<FuelCashbackViewModel> {

  @Override
  public FuelCashbackViewModel createInstance(Scope scope) {
    Scope scope$$ = getTargetScope(scope);
    CoroutineScope coroutineScope = (CoroutineScope) scope$$.getInstance(CoroutineScope.class);
    ResourceReader resourceReader = (ResourceReader) scope$$.getInstance(ResourceReader.class);
    // The navigator is resolved through the FuelCashbackFlow.Navigator interface, so the view
    // model receives whichever implementation the current scope binds to it.
    FuelCashbackFlow.Navigator fuelCashbackFlowNavigator = (FuelCashbackFlow.Navigator) scope$$.getInstance(FuelCashbackFlow.Navigator.class);
    FuelPaymentRepository fuelPaymentRepository = (FuelPaymentRepository) scope$$.getInstance(FuelPaymentRepository.class);
    return new FuelCashbackViewModel(coroutineScope, resourceReader, fuelCashbackFlowNavigator, fuelPaymentRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
