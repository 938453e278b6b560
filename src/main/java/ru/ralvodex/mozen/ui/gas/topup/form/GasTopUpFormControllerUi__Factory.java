/*
 * Creates the gas top-up form controller from a foreground-activity context, the form view model
 * and an analytics logger. All three are drawn from the caller's Toothpick scope, and no instance
 * is cached.
 */
package ru.ralvodex.mozen.ui.gas.topup.form;

import android.content.Context;

import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;

import toothpick.Factory;
import toothpick.Scope;

public final class GasTopUpFormControllerUi__Factory implements Factory<GasTopUpFormControllerUi> {
  @Override
  @SuppressWarnings("unchecked")
  public GasTopUpFormControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The named qualifier must match the scope's Context binding exactly; it is the same string
    // the other controller factories here use, so one named binding serves all of them.
    Context context = (Context) targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    GasTopUpFormViewModel viewModel = (GasTopUpFormViewModel) targetScope.getInstance(GasTopUpFormViewModel.class);
    AnalyticsLogger analytics = (AnalyticsLogger) targetScope.getInstance(AnalyticsLogger.class);
    return new GasTopUpFormControllerUi(
       context,  viewModel,  analytics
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
