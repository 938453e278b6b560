/*
 * Creates a FuelDispenserSelectorViewModel for Toothpick from eight collaborators fetched from the
 * requesting scope: a coroutine scope, the fuel and Benzuber repositories, a resource reader, the
 * flow navigator, a URL opener, an analytics logger and the payment use case. Each call yields a
 * new instance, since no singleton or scope annotation is reported.
 */
package ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelDispenserSelectorViewModel__Factory implements Factory<ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen.FuelDispenserSelectorViewModel> {
  @Override
  public ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen.FuelDispenserSelectorViewModel createInstance(
      Scope scope) {
    // getTargetScope hands back the given scope, so every dependency below is looked up where the
    // request was made.
    Scope targetScope = getTargetScope(scope);
    // Arguments are resolved in the order the constructor declares them. The Navigator type is the
    // one nested in FuelDispenserSelectorFlow.
    return new ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.screen.FuelDispenserSelectorViewModel(
        (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class),
        (ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.fuel.FuelBalanceRepository.class),
        (ru.ralvodex.base.domain.core.util.resources.ResourceReader) targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class),
        (ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.routing.FuelDispenserSelectorFlow.Navigator) targetScope.getInstance(ru.ralvodex.mozen.ui.fuel.payment.dispenserselector.routing.FuelDispenserSelectorFlow.Navigator.class),
        (ru.ralvodex.mozen.ui.core.util.UrlOpener) targetScope.getInstance(ru.ralvodex.mozen.ui.core.util.UrlOpener.class),
        (ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger) targetScope.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class),
        (ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase) targetScope.getInstance(ru.ralvodex.mozen.usecase.fuel.payment.FuelPaymentUseCase.class),
        (ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.balance.benzuber.BenzuberRepository.class));
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * These false flags tell Toothpick not to cache or release the view model through this factory.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
