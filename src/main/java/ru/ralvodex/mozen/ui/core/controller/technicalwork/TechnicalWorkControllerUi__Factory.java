/*
 * Builds a TechnicalWorkControllerUi from the scope it is given by fetching three dependencies and
 * passing them to the constructor in that order. The Context is requested under a named binding,
 * so an unnamed Context binding alone does not satisfy this lookup. All five flag methods return
 * false, so the factory imposes no singleton, releasable or scope rule and every createInstance
 * call builds a new controller.
 */
package ru.ralvodex.mozen.ui.core.controller.technicalwork;

import android.content.Context;

import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;

import toothpick.Factory;
import toothpick.Scope;

public final class TechnicalWorkControllerUi__Factory implements Factory<TechnicalWorkControllerUi> {
  @Override
  public TechnicalWorkControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The name string must equal the qualifier the foreground activity Context was bound under, or
    // this lookup finds no binding.
    Context context = targetScope.getInstance(Context.class,
            "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    TechnicalWorkViewModel technicalWorkViewModel = targetScope.getInstance(TechnicalWorkViewModel.class);
    AnalyticsLogger analyticsLogger = targetScope.getInstance(AnalyticsLogger.class);
    return new TechnicalWorkControllerUi(
            context,
            technicalWorkViewModel,
            analyticsLogger
    );
  }

  /**
   * Returning the scope unchanged means every dependency resolves from whichever scope asked for
   * the controller.
   */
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
