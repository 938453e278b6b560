/*
 * Builds a RequisiteFlowNavigator for Toothpick from three values resolved in the scope it is
 * asked in: a Scope, a coroutine scope and a router. Each call constructs a new navigator. Every
 * flag method returns false, so this factory declares no scope, singleton or releasable behaviour;
 * any reuse comes from how the class is bound.
 */
package ru.ralvodex.mozen.requisite.list.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class RequisiteFlowNavigator__Factory implements Factory<RequisiteFlowNavigator> {
  @Override public RequisiteFlowNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    {
      Scope parentScope = targetScope;

      Scope currentScopeInstance = parentScope.getInstance(Scope.class);
      CoroutineScope nScope = parentScope.getInstance(CoroutineScope.class);
      Router router = parentScope.getInstance(Router.class);
      RequisiteFlowNavigator requisiteFlowNavigator = new RequisiteFlowNavigator(currentScopeInstance, nScope, router);
      return requisiteFlowNavigator;
    }
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  /**
   * Returning the argument unchanged means the constructor arguments are looked up from the
   * requesting scope and its parents.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return (scope);
  }
}
