/*
 * Creates a FuelCashbackControllerUi for Toothpick by resolving a qualified Context and a
 * FuelCashbackViewModel from the given scope and passing both to the constructor. Its annotation
 * flags are all false, so caching depends on the binding.
 */
package ru.ralvodex.mozen.ui.fuel.payment.cashback.screen;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class FuelCashbackControllerUi__Factory implements Factory<FuelCashbackControllerUi> {

  @Override
  public FuelCashbackControllerUi createInstance(Scope scope) {
    Scope scope$$ = getTargetScope(scope);
    // The Context is requested under a name qualifier, so only a Context bound with exactly that
    // name satisfies this lookup.
    Context context = (Context) scope$$.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    FuelCashbackViewModel viewModel = (FuelCashbackViewModel) scope$$.getInstance(FuelCashbackViewModel.class);
    return new FuelCashbackControllerUi(context, viewModel);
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
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
