/*
 * Assembles a GasConsentsViewModel from six dependencies found in the requesting scope: a
 * coroutine scope, a resource reader, the gas consents navigator, the fuel payment repository, a
 * URL opener and an analytics logger. They are passed to the constructor in its parameter order.
 * All annotation flags are false, so Toothpick gets no scoping hint from this factory and each
 * call builds a new view model.
 */
package ru.ralvodex.mozen.ui.fuel.payment.gaswarning.screen;

import ru.ralvodex.mozen.ui.fuel.payment.gaswarning.routing.GasConsentsFlow;

import toothpick.Factory;
import toothpick.Scope;

public final class GasConsentsViewModel__Factory implements Factory<GasConsentsViewModel> {
  @Override
  @SuppressWarnings("unchecked")
  public GasConsentsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    kotlinx.coroutines.CoroutineScope paramCoroutineScope = (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    ru.ralvodex.base.domain.core.util.resources.ResourceReader paramResourceReader = (ru.ralvodex.base.domain.core.util.resources.ResourceReader) targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class);
    // Served by the singleton binding in GasConsentsFlow's module when that module is installed
    // along this scope's chain, so the view model shares the flow's navigator.
    GasConsentsFlow.Navigator paramNavigator = (GasConsentsFlow.Navigator) targetScope.getInstance(GasConsentsFlow.Navigator.class);
    ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository paramFuelPaymentRepository = (ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.fuel.payment.FuelPaymentRepository.class);
    ru.ralvodex.mozen.ui.core.util.UrlOpener paramUrlOpener = (ru.ralvodex.mozen.ui.core.util.UrlOpener) targetScope.getInstance(ru.ralvodex.mozen.ui.core.util.UrlOpener.class);
    ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger paramAnalyticsLogger = (ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger) targetScope.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class);
    return new GasConsentsViewModel(paramCoroutineScope, paramResourceReader, paramNavigator, paramFuelPaymentRepository, paramUrlOpener, paramAnalyticsLogger);
  }
  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the incoming scope means every lookup above starts from the scope that asked for
    // the view model.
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
