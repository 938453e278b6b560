/*
 * Creates the Benzuber top-up balance-selector controller from a foreground-activity context, its
 * view model and the screen parameters. All three are resolved from the caller's Toothpick scope,
 * and a new controller is built on every call.
 */
package ru.ralvodex.mozen.ui.gas.topup.benzuber_selector;

import android.content.Context;

import ru.ralvodex.mozen.ui.gas.topup.benzuber_selector.entity.Params;

import toothpick.Factory;
import toothpick.Scope;

public final class BenzuberTopUpBalanceSelectorControllerUi__Factory implements Factory<BenzuberTopUpBalanceSelectorControllerUi> {
  @Override
  @SuppressWarnings("unchecked")
  public BenzuberTopUpBalanceSelectorControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Context context = (Context) targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    BenzuberTopUpViewModel viewModel = (BenzuberTopUpViewModel) targetScope.getInstance(BenzuberTopUpViewModel.class);
    // Params here is the benzuber_selector entity type, distinct from the form screen's Params, so
    // the scope must bind this specific class for the lookup to find the screen's arguments.
    Params params = (Params) targetScope.getInstance(Params.class);
    return new BenzuberTopUpBalanceSelectorControllerUi(
       context,  viewModel,  params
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
