/*
 * Builds an EnterpriseTypeFlowNavigator for Toothpick from a Scope, a CoroutineScope and a Router,
 * all resolved from the scope passed in. Each createInstance call builds a new object, and all
 * five annotation flags return false. The flow config binds Navigator to this class with
 * singleton(), so in that binding the one instance is kept by the binding, not by this factory.
 */
package ru.ralvodex.mozen.individualentr.entrtype.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class EnterpriseTypeFlowNavigator__Factory implements Factory<EnterpriseTypeFlowNavigator> {
  @Override
  public EnterpriseTypeFlowNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Resolves a Scope binding through the given scope and hands it to the navigator as its first
    // constructor argument.
    Scope parentScope = targetScope.getInstance(Scope.class);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    Router router = targetScope.getInstance(Router.class);
    return new EnterpriseTypeFlowNavigator(parentScope, coroutineScope, router);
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
