/*
 * Builds the available-limits controller from a foreground-activity context and its view model.
 * Both are looked up in the scope passed to createInstance, and each call produces a new
 * controller.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.available_limits;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class AvailableLimitsControllerUi__Factory implements Factory<AvailableLimitsControllerUi> {
  @Override
  @SuppressWarnings("unchecked")
  public AvailableLimitsControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = (Context) targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    // The view model is resolved from the same scope; unless that scope binds it to one instance,
    // each lookup goes through AvailableLimitsViewModel__Factory and yields a fresh one.
    AvailableLimitsViewModel viewModel = (AvailableLimitsViewModel) targetScope.getInstance(AvailableLimitsViewModel.class);
    return new AvailableLimitsControllerUi(
       context,  viewModel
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
