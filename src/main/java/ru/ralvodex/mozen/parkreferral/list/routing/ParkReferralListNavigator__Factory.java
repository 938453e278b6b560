/*
 * Builds a ParkReferralListNavigator for Toothpick by reading a Scope, a CoroutineScope and a
 * Router from the scope it is asked in, and passing them to the constructor in that order.
 */
package ru.ralvodex.mozen.parkreferral.list.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ParkReferralListNavigator__Factory implements Factory<ParkReferralListNavigator> {
  @Override
  public ParkReferralListNavigator createInstance(Scope scope) {
    Scope toothpickRegistryScopeParam = getTargetScope(scope);
    // The Scope is itself looked up as a dependency and handed on as the router scope.
    Scope routerScope = toothpickRegistryScopeParam.getInstance(Scope.class);
    CoroutineScope coroutineScope = toothpickRegistryScopeParam.getInstance(CoroutineScope.class);
    Router router = toothpickRegistryScopeParam.getInstance(Router.class);
    return new ParkReferralListNavigator(routerScope, coroutineScope, router);
  }

  @Override
  public Scope getTargetScope(Scope scope) { return scope;
  }

  /**
   * All five flags are false, so Toothpick keeps no instance of its own and builds a new navigator
   * on each request.
   */
  @Override
  public boolean hasReleasableAnnotation() { return false;
  }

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
