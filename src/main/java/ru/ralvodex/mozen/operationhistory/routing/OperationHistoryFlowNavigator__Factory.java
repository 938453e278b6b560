/*
 * Builds an OperationHistoryFlowNavigator for Toothpick by taking a Scope, a CoroutineScope, a
 * Router and an OperationHistoryRepository from the scope it is given and passing them to the
 * constructor in that order. The five flag methods all return false, which tells Toothpick the
 * class carries no scope, singleton or releasable annotation.
 */
package ru.ralvodex.mozen.operationhistory.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;
import ru.ralvodex.mozen.repository.operationhistory.OperationHistoryRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class OperationHistoryFlowNavigator__Factory implements Factory<OperationHistoryFlowNavigator> {
  @Override
  public OperationHistoryFlowNavigator createInstance(Scope scope) {
    // The target scope is the given scope itself, so each dependency below is looked up starting
    // from the caller's scope.
    Scope targetScope = getTargetScope(scope);
    Scope _flow = targetScope.getInstance(Scope.class);
    CoroutineScope _coroutineScope = targetScope.getInstance(CoroutineScope.class);
    Router _flowRouter = targetScope.getInstance(Router.class);
    OperationHistoryRepository _operationHistoryRepository = targetScope.getInstance(OperationHistoryRepository.class);
    return new OperationHistoryFlowNavigator(_flow, _coroutineScope, _flowRouter, _operationHistoryRepository);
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
