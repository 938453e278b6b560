/*
 * Builds a WithdrawalFormViewModel for Toothpick by resolving eleven dependencies from the scope
 * passed to createInstance and casting each to its constructor parameter type. Along with a
 * coroutine scope, it takes the qualified foreground Context, form Params, a resource reader, four
 * repositories, a RemoteConfig, the withdrawal flow navigator and a URL opener. getTargetScope
 * returns the caller's scope, so every lookup happens there. All annotation flags are false, so
 * the factory declares no scope, singleton or releasable behaviour of its own.
 */
package ru.ralvodex.mozen.ui.withdrawal.form;

import toothpick.Factory;
import toothpick.Scope;

public final class WithdrawalFormViewModel__Factory implements Factory<WithdrawalFormViewModel> {
  @Override
  public WithdrawalFormViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Object param1 = targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class);
    // Unlike the other lookups, this one carries a qualifier name, so the scope needs a Context
    // registered under exactly that name.
    Object param2 = targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    // Params is looked up by type, so the scope must already hold a Params binding before the view
    // model is requested.
    Object param3 = targetScope.getInstance(ru.ralvodex.mozen.ui.withdrawal.form.entity.Params.class);
    Object param4 = targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class);
    Object param5 = targetScope.getInstance(ru.ralvodex.mozen.repository.balance.park.ShortBillingBalanceRepository.class);
    Object param6 = targetScope.getInstance(ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository.class);
    Object param7 = targetScope.getInstance(ru.ralvodex.mozen.repository.requisite.RequisiteRepository.class);
    Object param8 = targetScope.getInstance(ru.ralvodex.mozen.repository.withdrawal.WithdrawalRepository.class);
    // RemoteConfig is resolved from the scope like the repositories; the view model receives
    // whichever instance that binding supplies.
    Object param9 = targetScope.getInstance(ru.ralvodex.mozen.data.storage.firebase.RemoteConfig.class);
    Object param10 = targetScope.getInstance(ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow.Navigator.class);
    Object param11 = targetScope.getInstance(ru.ralvodex.mozen.ui.core.util.UrlOpener.class);
    // The eleven casts follow the constructor's parameter order; adding or moving a dependency
    // means changing the lookups, the casts and the constructor together.
    return new WithdrawalFormViewModel(
        (kotlinx.coroutines.CoroutineScope) param1,
        (android.content.Context) param2,
        (ru.ralvodex.mozen.ui.withdrawal.form.entity.Params) param3,
        (ru.ralvodex.base.domain.core.util.resources.ResourceReader) param4,
        (ru.ralvodex.mozen.repository.balance.park.ShortBillingBalanceRepository) param5,
        (ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository) param6,
        (ru.ralvodex.mozen.repository.requisite.RequisiteRepository) param7,
        (ru.ralvodex.mozen.repository.withdrawal.WithdrawalRepository) param8,
        (ru.ralvodex.mozen.data.storage.firebase.RemoteConfig) param9,
        (ru.ralvodex.mozen.ui.withdrawal.routing.WithdrawalFlow.Navigator) param10,
        (ru.ralvodex.mozen.ui.core.util.UrlOpener) param11
    );
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returns the given scope unchanged, so dependencies come from whichever scope requests the
    // view model.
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
