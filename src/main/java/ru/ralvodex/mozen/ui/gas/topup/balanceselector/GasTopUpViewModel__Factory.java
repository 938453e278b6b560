/*
 * Assembles the gas top-up view model from seven scope lookups: a coroutine scope, the fuel,
 * billing, card-binding and combined balance repositories, a resource reader and the top-up flow
 * navigator. Every dependency comes from the scope given to createInstance. All annotation flags
 * report false, so Toothpick calls this factory afresh for each request instead of reusing an
 * instance.
 */
package ru.ralvodex.mozen.ui.gas.topup.balanceselector;

import toothpick.Factory;
import toothpick.Scope;

public final class GasTopUpViewModel__Factory implements Factory<GasTopUpViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public GasTopUpViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository fuelBalanceRepository = (ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository.class);
    ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository billingBalanceRepository = (ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository.class);
    ru.ralvodex.mozen.repository.acquiring.AcquiringBindingRepository acquiringBindingRepository = (ru.ralvodex.mozen.repository.acquiring.AcquiringBindingRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.acquiring.AcquiringBindingRepository.class);
    ru.ralvodex.mozen.repository.balance.CombinedBalanceRepository combinedBalanceRepository = (ru.ralvodex.mozen.repository.balance.CombinedBalanceRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.CombinedBalanceRepository.class);
    ru.ralvodex.base.domain.core.util.resources.ResourceReader resourceReader = (ru.ralvodex.base.domain.core.util.resources.ResourceReader) targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class);
    // The navigator is the nested Navigator of FuelTopUpFlow, not the form flow's one, so the
    // scope must provide FuelTopUpFlow's navigator for this lookup to succeed.
    ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow.Navigator navigator = (ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow.Navigator) targetScope.getInstance(ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow.Navigator.class);
    // Arguments are passed by position in the constructor's parameter order, so changing that
    // parameter list means updating this call and the lookups above together.
    return new GasTopUpViewModel(
       coroutineScope,  fuelBalanceRepository,  billingBalanceRepository,  acquiringBindingRepository,  combinedBalanceRepository,  resourceReader,  navigator
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the incoming scope unchanged means lookups start where the caller asked, and
    // Toothpick walks up to parent scopes for anything not bound there.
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
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
