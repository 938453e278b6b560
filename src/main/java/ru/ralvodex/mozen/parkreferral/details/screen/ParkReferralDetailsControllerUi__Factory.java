/*
 * Builds a ParkReferralDetailsControllerUi for Toothpick from an activity Context, the screen's
 * view model and an AnalyticsLogger. All three are resolved from the given scope and passed to the
 * constructor in that order. The flag methods all return false, reporting no scope, singleton or
 * releasable annotation.
 */
package ru.ralvodex.mozen.parkreferral.details.screen;

import android.content.Context;

import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;

import toothpick.Factory;
import toothpick.Scope;

public final class ParkReferralDetailsControllerUi__Factory implements Factory<ParkReferralDetailsControllerUi> {
  @Override
  public ParkReferralDetailsControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context is requested under a named qualifier string. Only a Context bound with that
    // exact name matches, and an unnamed Context binding does not.
    Context _context = targetScope.getInstance(Context.class,"ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    ParkReferralDetailsViewModel _viewModel = targetScope.getInstance(ParkReferralDetailsViewModel.class);
    AnalyticsLogger _analyticsLogger = targetScope.getInstance(AnalyticsLogger.class);
    return new ParkReferralDetailsControllerUi(_context, _viewModel, _analyticsLogger);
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
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
