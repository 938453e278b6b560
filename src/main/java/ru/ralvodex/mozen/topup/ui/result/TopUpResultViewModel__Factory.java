/*
 * Creates a TopUpResultViewModel by resolving a coroutine scope, a resource reader, the top-up
 * flow navigator and its Params from the given scope, then passing them to the constructor in that
 * order. The target scope is the given one, and the false flags leave the result uncached, so each
 * request builds a new view model.
 */
package ru.ralvodex.mozen.topup.ui.result;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.topup.routing.TopupFlow;

import toothpick.Factory;
import toothpick.Scope;

public final class TopUpResultViewModel__Factory implements Factory<TopUpResultViewModel> {
  @SuppressWarnings("unchecked")
  @Override
  public TopUpResultViewModel createInstance(Scope scope) {
    Scope scope$$ = getTargetScope(scope);
    CoroutineScope coroutineScope = scope$$.getInstance(kotlinx.coroutines.CoroutineScope.class);
    ResourceReader resourceReader = scope$$.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class);
    TopupFlow.Navigator navigator = scope$$.getInstance(ru.ralvodex.mozen.topup.routing.TopupFlow.Navigator.class);
    // Params is neither qualified nor imported, so this is the class from this same package.
    Params params = scope$$.getInstance(Params.class);
    return new TopUpResultViewModel(coroutineScope, resourceReader, navigator, params);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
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

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
