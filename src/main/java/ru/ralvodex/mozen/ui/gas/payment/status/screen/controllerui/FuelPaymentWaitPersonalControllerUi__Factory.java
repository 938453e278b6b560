/*
 * Builds a FuelPaymentWaitPersonalControllerUi for Toothpick. It looks up a Context bound under
 * the foreground-activity qualifier and the FuelPaymentStatusViewModel in the requested scope,
 * then passes them to the constructor. The scope is kept as given, and each annotation flag is
 * false.
 */
package ru.ralvodex.mozen.ui.gas.payment.status.screen.controllerui;

import android.content.Context;

import ru.ralvodex.mozen.ui.gas.payment.status.screen.FuelPaymentStatusViewModel;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelPaymentWaitPersonalControllerUi__Factory implements Factory<FuelPaymentWaitPersonalControllerUi> {
  @Override
  public FuelPaymentWaitPersonalControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The qualifier string must match the binding's name exactly; a plain Context binding without
    // this name does not satisfy the lookup.
    Context context = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    FuelPaymentStatusViewModel viewModel = targetScope.getInstance(FuelPaymentStatusViewModel.class);
    return new FuelPaymentWaitPersonalControllerUi(context, viewModel);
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
