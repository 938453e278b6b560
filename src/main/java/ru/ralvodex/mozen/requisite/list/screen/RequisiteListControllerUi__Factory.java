/*
 * Creates a RequisiteListControllerUi for Toothpick from two values found in the requesting scope:
 * the Context bound under the ForegroundActivityContext name and the RequisiteListViewModel. The
 * target scope is the one passed in, and every flag method returns false, so this factory declares
 * no caching or scope restriction.
 */
package ru.ralvodex.mozen.requisite.list.screen;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class RequisiteListControllerUi__Factory implements Factory<RequisiteListControllerUi> {
  @Override public RequisiteListControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    {
      Scope parentScope = targetScope;

      // The lookup key is the name string, so it must equal the name the Context was bound with;
      // an unnamed Context binding is a separate key.
      Context context = parentScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
      RequisiteListViewModel requisiteListViewModel = parentScope.getInstance(RequisiteListViewModel.class);
      RequisiteListControllerUi requisiteListControllerUi = new RequisiteListControllerUi(context, requisiteListViewModel);
      return requisiteListControllerUi;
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

  @Override public Scope getTargetScope(Scope scope) {
    return (scope);
  }
}
