/*
 * Creates a ControllerUi for Toothpick from three lookups in the scope it is handed: an activity
 * Context under a qualifier name, the result view model and the analytics logger, passed to the
 * constructor in that order.
 */
package ru.ralvodex.mozen.topup.ui.result;

import android.content.Context;

import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;

import toothpick.Factory;
import toothpick.Scope;

public final class ControllerUi__Factory implements Factory<ControllerUi> {
  @SuppressWarnings("unchecked")
  @Override
  public ControllerUi createInstance(Scope scope) {
    Scope scope$$ = getTargetScope(scope);
    // The string is the binding name, so only a Context registered under exactly this name
    // matches, not an unnamed one.
    Context context = scope$$.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    TopUpResultViewModel vm = scope$$.getInstance(ru.ralvodex.mozen.topup.ui.result.TopUpResultViewModel.class);
    AnalyticsLogger analyticsLogger = scope$$.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class);
    return new ControllerUi(context, vm, analyticsLogger);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
