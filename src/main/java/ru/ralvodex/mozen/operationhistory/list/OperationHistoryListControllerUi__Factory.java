/*
 * Builds an OperationHistoryListControllerUi for Toothpick. It pulls each of the four constructor
 * arguments out of the given scope with one getInstance call, in the constructor's parameter
 * order. All five annotation flags return false, so Toothpick treats the binding as unscoped and
 * each createInstance call yields a new object.
 */
package ru.ralvodex.mozen.operationhistory.list;

import android.content.Context;

import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;
import ru.ralvodex.mozen.operationhistory.list.entity.Params;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for creating OperationHistoryListControllerUi instances.
 */
public final class OperationHistoryListControllerUi__Factory implements Factory<OperationHistoryListControllerUi> {

  @Override
  public OperationHistoryListControllerUi createInstance(Scope scope) {
    // getTargetScope hands back its argument, so every argument is looked up in the scope the
    // caller passed in.
    scope = getTargetScope(scope);
    // The Context is requested under a name qualifier, so only a Context bound under that exact
    // name matches, not a plain unnamed Context binding.
    final OperationHistoryListControllerUi target =
        new OperationHistoryListControllerUi(
            scope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"),
            scope.getInstance(OperationHistoryListViewModel.class),
            scope.getInstance(Params.class),
            scope.getInstance(AnalyticsLogger.class));
    return target;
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
  public boolean hasReleasableAnnotation() {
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
}
