/*
 * Toothpick factory that builds a WithdrawalResultControllerUi from the scope it is asked from. It
 * resolves the activity Context and the view model first, then passes them to the constructor in
 * that order.
 */
package ru.ralvodex.mozen.ui.withdrawal.result;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class WithdrawalResultControllerUi__Factory implements Factory<WithdrawalResultControllerUi> {
  @Override
  public WithdrawalResultControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context is looked up under this qualifier name, so an unnamed Context binding does not
    // satisfy it.
    Context activityContext = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    WithdrawalResultViewModel viewModel = targetScope.getInstance(WithdrawalResultViewModel.class);
    return new WithdrawalResultControllerUi(activityContext, viewModel);
  }

  /**
   * All flags are false, so the controller is unscoped and each lookup through this factory builds
   * a new instance.
   */
  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
