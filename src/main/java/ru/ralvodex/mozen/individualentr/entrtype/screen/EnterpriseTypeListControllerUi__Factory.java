/*
 * Builds an EnterpriseTypeListControllerUi for Toothpick. It resolves its two dependencies from
 * the scope the request came in, then passes them to the constructor in that order. All caching
 * flags are false, so each call returns a new controller.
 */
package ru.ralvodex.mozen.individualentr.entrtype.screen;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class EnterpriseTypeListControllerUi__Factory implements Factory<EnterpriseTypeListControllerUi> {
  @Override public EnterpriseTypeListControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // This is a qualified lookup: only a Context bound under this exact name string is used, not
    // an unqualified Context binding.
    Context context = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    EnterpriseTypeListViewModel viewModel = targetScope.getInstance(EnterpriseTypeListViewModel.class);
    return new EnterpriseTypeListControllerUi(context, viewModel);
  }
  /**
   * Returning the given scope means lookups start wherever the request started, not in a parent or
   * named scope.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
