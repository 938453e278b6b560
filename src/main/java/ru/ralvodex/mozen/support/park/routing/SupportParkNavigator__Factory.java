/*
 * Builds a SupportParkNavigator for Toothpick from the scope it is given, pulling a Toothpick
 * Scope, a coroutine scope and a Router. Every annotation flag returns false, so this factory
 * gives no singleton hint; the single shared instance comes from the singleton binding added in
 * SupportParkFlow.
 */
package ru.ralvodex.mozen.support.park.routing;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"all"}) 
public final  class SupportParkNavigator__Factory implements Factory<SupportParkNavigator>  {
  
    
  @java.lang.Override()
  public   ru.ralvodex.mozen.support.park.routing.SupportParkNavigator createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Scope argument is resolved through getInstance like any other dependency, from the same
    // target scope.
    return new ru.ralvodex.mozen.support.park.routing.SupportParkNavigator(
      (toothpick.Scope) targetScope.getInstance(toothpick.Scope.class),
      (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class),
      (ru.ralvodex.base.ui.mvi.core.routing.Router) targetScope.getInstance(ru.ralvodex.base.ui.mvi.core.routing.Router.class)
    );
  }

  @java.lang.Override()
  public   Scope getTargetScope(Scope scope) {
    return scope;
  }

  @java.lang.Override()
  public   boolean hasReleasableAnnotation() {
    return false;
  }

  @java.lang.Override()
  public   boolean hasSingletonAnnotation() {
    return false;
  }

  @java.lang.Override()
  public   boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @java.lang.Override()
  public   boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @java.lang.Override()
  public   boolean hasScopeAnnotation() {
    return false;
  }
}
