/*
 * Builds a WithdrawalConfirmationControllerUi for Toothpick by fetching its two constructor
 * dependencies from the scope given to createInstance and casting them to the constructor's
 * parameter types. getTargetScope hands back that same scope, and every annotation flag is false,
 * so the factory declares no scope, singleton or releasable behaviour of its own.
 */
package ru.ralvodex.mozen.ui.withdrawal.confirmation;

import toothpick.Factory;
import toothpick.Scope;

public final class WithdrawalConfirmationControllerUi__Factory implements Factory<WithdrawalConfirmationControllerUi> {
  @Override
  public WithdrawalConfirmationControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context is looked up under this qualifier name, so only a binding registered with
    // exactly that name satisfies it; an unnamed Context binding is not used here.
    Object param1 = targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    Object param2 = targetScope.getInstance(ru.ralvodex.mozen.ui.withdrawal.confirmation.WithdrawalConfirmationViewModel.class);
    return new WithdrawalConfirmationControllerUi(
        (android.content.Context) param1,
        (ru.ralvodex.mozen.ui.withdrawal.confirmation.WithdrawalConfirmationViewModel) param2
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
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
}
