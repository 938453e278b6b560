/*
 * Builds a WithdrawalConfirmationViewModel for Toothpick by resolving eight dependencies from the
 * scope passed to createInstance: a coroutine scope, a resource reader, four repositories, the
 * withdrawal flow navigator and a URL opener. Each one is fetched as Object, then cast to the
 * matching constructor parameter type. getTargetScope returns the caller's scope unchanged, so all
 * lookups happen there. Every annotation flag is false, so the factory itself declares no scope,
 * singleton or releasable behaviour.
 */
package ru.ralvodex.mozen.ui.withdrawal.confirmation;

import toothpick.Factory;
import toothpick.Scope;

public final class WithdrawalConfirmationViewModel__Factory implements Factory<WithdrawalConfirmationViewModel> {
  @Override
  public WithdrawalConfirmationViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Every lookup here is by type alone, with no qualifier name, so the scope must hold an
    // unnamed binding for each of these eight types.
    Object param1 = targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    Object param2 = targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class);
    Object param3 = targetScope.getInstance(ru.ralvodex.mozen.repository.withdrawal.WithdrawalRepository.class);
    Object param4 = targetScope.getInstance(ru.ralvodex.mozen.repository.requisite.RequisiteRepository.class);
    Object param5 = targetScope.getInstance(ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository.class);
    Object param6 = targetScope.getInstance(ru.ralvodex.mozen.repository.balance.park.ShortBillingBalanceRepository.class);
    // Navigator is a nested type of WithdrawalFlow, so the binding must be registered for
    // WithdrawalFlow.Navigator itself.
    Object param7 = targetScope.getInstance(ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow.Navigator.class);
    Object param8 = targetScope.getInstance(ru.ralvodex.mozen.ui.core.util.UrlOpener.class);
    // The casts follow the constructor's parameter order, so a lookup moved above must move here
    // too, or the casts will not line up with the constructor.
    return new WithdrawalConfirmationViewModel(
        (kotlinx.coroutines.CoroutineScope) param1,
        (ru.ralvodex.base.domain.core.util.resources.ResourceReader) param2,
        (ru.ralvodex.mozen.repository.withdrawal.WithdrawalRepository) param3,
        (ru.ralvodex.mozen.repository.requisite.RequisiteRepository) param4,
        (ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository) param5,
        (ru.ralvodex.mozen.repository.balance.park.ShortBillingBalanceRepository) param6,
        (ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow.Navigator) param7,
        (ru.ralvodex.mozen.ui.core.util.UrlOpener) param8
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // No other scope is chosen, so lookups run in the scope that requested the view model.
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
