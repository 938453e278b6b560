/*
 * Builds WithdrawalBalancesControllerUi for Toothpick. It resolves the foreground activity Context
 * and the WithdrawalBalancesViewModel from the requesting scope and passes them to the constructor
 * in that order. Every annotation flag returns false, so the controller is unscoped.
 */
package ru.ralvodex.mozen.ui.withdrawal.balances;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class WithdrawalBalancesControllerUi__Factory implements Factory<WithdrawalBalancesControllerUi> {
  @Override
  public WithdrawalBalancesControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The name must equal the qualifier annotation's full class name, or this Context lookup does
    // not match its binding.
    Context activityContext = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    WithdrawalBalancesViewModel viewModel = targetScope.getInstance(WithdrawalBalancesViewModel.class);
    return new WithdrawalBalancesControllerUi(activityContext, viewModel);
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

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
