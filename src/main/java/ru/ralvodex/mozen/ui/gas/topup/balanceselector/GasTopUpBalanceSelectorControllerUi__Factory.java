/*
 * Builds the balance-selector controller for the gas top-up screen. It pulls three dependencies
 * from the Toothpick scope it is handed (a foreground-activity context, the view model and an
 * analytics logger) and passes them to the constructor. Every flag method returns false, so
 * Toothpick keeps no instance and calls createInstance again for each request.
 */
package ru.ralvodex.mozen.ui.gas.topup.balanceselector;

import android.content.Context;

import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;

import toothpick.Factory;
import toothpick.Scope;

public final class GasTopUpBalanceSelectorControllerUi__Factory implements Factory<GasTopUpBalanceSelectorControllerUi> {
  @Override
  @SuppressWarnings("unchecked")
  public GasTopUpBalanceSelectorControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The context is looked up under a named qualifier, so the scope must bind Context under
    // exactly this string; a plain unnamed Context binding does not match this lookup.
    Context context = (Context) targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    GasTopUpViewModel gasTopUpViewModel = (GasTopUpViewModel) targetScope.getInstance(GasTopUpViewModel.class);
    AnalyticsLogger analytics = (AnalyticsLogger) targetScope.getInstance(AnalyticsLogger.class);
    return new GasTopUpBalanceSelectorControllerUi(
       context,  gasTopUpViewModel,  analytics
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
