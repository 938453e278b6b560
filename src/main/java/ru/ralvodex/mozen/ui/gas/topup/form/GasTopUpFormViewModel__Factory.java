/*
 * Assembles the gas top-up form view model from eight scope lookups: a coroutine scope, screen
 * parameters, a resource reader, the billing balance and card-binding repositories, the form flow
 * navigator, an analytics logger and the fuel top-up use case. Each lookup hits the scope handed
 * to createInstance. With every annotation flag false, Toothpick builds a new view model per
 * request.
 */
package ru.ralvodex.mozen.ui.gas.topup.form;

import toothpick.Factory;
import toothpick.Scope;

public final class GasTopUpFormViewModel__Factory implements Factory<GasTopUpFormViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public GasTopUpFormViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    // This is the form package's Params, not the Benzuber selector's, so the scope that opens the
    // form must bind these parameters before the view model is requested.
    ru.ralvodex.mozen.ui.gas.topup.form.entity.Params formScreenParams = (ru.ralvodex.mozen.ui.gas.topup.form.entity.Params) targetScope.getInstance(ru.ralvodex.mozen.ui.gas.topup.form.entity.Params.class);
    ru.ralvodex.base.domain.core.util.resources.ResourceReader resourceReader = (ru.ralvodex.base.domain.core.util.resources.ResourceReader) targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class);
    ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository billingBalanceRepository = (ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository.class);
    ru.ralvodex.mozen.repository.acquiring.AcquiringBindingRepository acquiringBindingRepository = (ru.ralvodex.mozen.repository.acquiring.AcquiringBindingRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.acquiring.AcquiringBindingRepository.class);
    // Unlike the selector view models, the form takes FuelTopUpFormFlow's navigator, so it needs a
    // scope that binds that navigator rather than FuelTopUpFlow's.
    ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFormFlow.Navigator navigator = (ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFormFlow.Navigator) targetScope.getInstance(ru.ralvodex.mozen.ui.gas.topup.routing.FuelTopUpFormFlow.Navigator.class);
    ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger analytics = (ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger) targetScope.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class);
    ru.ralvodex.mozen.usecase.fuel.topup.FuelTopUpUseCase fuelTopUpUseCase = (ru.ralvodex.mozen.usecase.fuel.topup.FuelTopUpUseCase) targetScope.getInstance(ru.ralvodex.mozen.usecase.fuel.topup.FuelTopUpUseCase.class);
    // Eight arguments are passed by position in the constructor's order; all the lookups above run
    // first, so one unresolved dependency stops creation before any view model exists.
    return new GasTopUpFormViewModel(
       coroutineScope,  formScreenParams,  resourceReader,  billingBalanceRepository,  acquiringBindingRepository,  navigator,  analytics,  fuelTopUpUseCase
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
