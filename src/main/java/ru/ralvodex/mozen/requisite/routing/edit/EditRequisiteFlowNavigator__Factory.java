/*
 * Builds an EditRequisiteFlowNavigator for Toothpick, resolving a Scope, a coroutine scope and a
 * router from the scope it is asked in and passing them to the constructor. A new navigator is
 * constructed on each call. Because every flag method returns false, this factory declares no
 * scope, singleton or releasable behaviour, so whether the navigator is shared depends on its
 * binding.
 */
package ru.ralvodex.mozen.requisite.routing.edit;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class EditRequisiteFlowNavigator__Factory implements Factory<EditRequisiteFlowNavigator> {
  @Override public EditRequisiteFlowNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    {
      Scope parentScope = targetScope;

      Scope currentScopeInstance = parentScope.getInstance(Scope.class);
      CoroutineScope nScope = parentScope.getInstance(CoroutineScope.class);
      Router router = parentScope.getInstance(Router.class);
      EditRequisiteFlowNavigator editRequisiteFlowNavigator = new EditRequisiteFlowNavigator(currentScopeInstance, nScope, router);
      return editRequisiteFlowNavigator;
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
   * The scope passed in is used as is, so dependencies resolve there and in its parents.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return (scope);
  }
}
