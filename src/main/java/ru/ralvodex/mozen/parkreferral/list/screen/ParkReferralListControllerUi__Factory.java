/*
 * Builds a ParkReferralListControllerUi from the scope it is asked in, using a Context, the
 * screen's view model and an analytics logger, passed to the constructor in that order.
 */
package ru.ralvodex.mozen.parkreferral.list.screen;

import android.content.Context;

import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;

import toothpick.Factory;
import toothpick.Scope;

public final class ParkReferralListControllerUi__Factory implements Factory<ParkReferralListControllerUi> {
  @Override
  public ParkReferralListControllerUi createInstance(Scope scope) {
    Scope toothpickRegistryScopeParam = getTargetScope(scope);
    // The qualifier string selects the Context bound under that name, so an unnamed Context
    // binding does not satisfy this lookup.
    Context context = toothpickRegistryScopeParam.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    ParkReferralListViewModel viewModel = toothpickRegistryScopeParam.getInstance(ParkReferralListViewModel.class);
    AnalyticsLogger analyticsLogger = toothpickRegistryScopeParam.getInstance(AnalyticsLogger.class);
    return new ParkReferralListControllerUi(context, viewModel, analyticsLogger);
  }

  @Override
  public Scope getTargetScope(Scope scope) { return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() { return false;
  }

  /**
   * No singleton flag is set, so each request builds a new controller.
   */
  @Override
  public boolean hasSingletonAnnotation() { return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false;
  }

  @Override
  public boolean hasScopeAnnotation() { return false;
  }
}
