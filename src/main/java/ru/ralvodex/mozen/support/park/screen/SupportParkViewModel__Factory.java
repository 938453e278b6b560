/*
 * Builds a SupportParkViewModel for Toothpick from five dependencies looked up in the given scope:
 * a coroutine scope, a resource reader, the park flow's Navigator, a URL opener and the support
 * repository. Where that scope carries the SupportParkFlow module, the Navigator lookup yields the
 * singleton SupportParkNavigator bound there. Every annotation flag returns false, so the view
 * model itself is unscoped.
 */
package ru.ralvodex.mozen.support.park.screen;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"all"}) 
public final  class SupportParkViewModel__Factory implements Factory<SupportParkViewModel>  {
  
    
  @java.lang.Override()
  public   ru.ralvodex.mozen.support.park.screen.SupportParkViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are positional, so their order must match the view model's constructor parameters;
    // each lookup goes by class alone.
    return new ru.ralvodex.mozen.support.park.screen.SupportParkViewModel(
      (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class),
      (ru.ralvodex.base.domain.core.util.resources.ResourceReader) targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class),
      (ru.ralvodex.mozen.support.park.routing.SupportParkFlow.Navigator) targetScope.getInstance(ru.ralvodex.mozen.support.park.routing.SupportParkFlow.Navigator.class),
      (ru.ralvodex.mozen.ui.core.util.UrlOpener) targetScope.getInstance(ru.ralvodex.mozen.ui.core.util.UrlOpener.class),
      (ru.ralvodex.mozen.repository.support.SupportRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.support.SupportRepository.class)
    );
  }

  @java.lang.Override()
  public   Scope getTargetScope(Scope scope) {
    // Lookups start in the caller's scope rather than in a named annotation scope.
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
