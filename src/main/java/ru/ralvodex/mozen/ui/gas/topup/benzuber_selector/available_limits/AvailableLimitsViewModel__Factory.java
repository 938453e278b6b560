/*
 * Builds the available-limits view model from five scope lookups: a coroutine scope, a resource
 * reader, the fuel top-up flow navigator, and the Benzuber and fuel-withdrawal-limit repositories.
 * It reads from the scope it is given and keeps no instance, so every request creates a new view
 * model.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.available_limits;

import toothpick.Factory;
import toothpick.Scope;

public final class AvailableLimitsViewModel__Factory implements Factory<AvailableLimitsViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public AvailableLimitsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    ru.ralvodex.base.domain.core.util.resources.ResourceReader resourceReader = (ru.ralvodex.base.domain.core.util.resources.ResourceReader) targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class);
    ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow.Navigator navigator = (ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow.Navigator) targetScope.getInstance(ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFlow.Navigator.class);
    ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository benzuberRepository = (ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository.class);
    ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository withdrawFuelLimitsRepository = (ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.park.WithdrawFuelLimitsRepository.class);
    // This constructor's order differs from the sibling view models, putting the resource reader
    // and navigator ahead of the repositories; arguments match by position, so this call must
    // follow this class's own parameter list.
    return new AvailableLimitsViewModel(
       coroutineScope,  resourceReader,  navigator,  benzuberRepository,  withdrawFuelLimitsRepository
    );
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

  /**
   * Reporting no scope annotation leaves the factory unpinned, so Toothpick creates the view model
   * in whatever scope the request starts from.
   */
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
