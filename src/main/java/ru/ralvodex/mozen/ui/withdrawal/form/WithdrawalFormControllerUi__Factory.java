/*
 * Builds a WithdrawalFormControllerUi for Toothpick from a Context and a WithdrawalFormViewModel
 * resolved in the scope passed to createInstance. getTargetScope keeps that scope, and all
 * annotation flags are false, so the factory declares no scope, singleton or releasable behaviour.
 */
package ru.ralvodex.mozen.ui.withdrawal.form;

import toothpick.Factory;
import toothpick.Scope;

public final class WithdrawalFormControllerUi__Factory implements Factory<WithdrawalFormControllerUi> {
  @Override
  public WithdrawalFormControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Only a Context bound under this qualifier name satisfies the lookup; an unnamed Context
    // binding is ignored.
    Object param1 = targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    // The view model is resolved in this scope too, so its own factory runs with the same scope.
    Object param2 = targetScope.getInstance(ru.ralvodex.mozen.ui.withdrawal.form.WithdrawalFormViewModel.class);
    return new WithdrawalFormControllerUi(
        (android.content.Context) param1,
        (ru.ralvodex.mozen.ui.withdrawal.form.WithdrawalFormViewModel) param2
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
