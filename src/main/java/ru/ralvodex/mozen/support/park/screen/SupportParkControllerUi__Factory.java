/*
 * Builds a SupportParkControllerUi for Toothpick from two dependencies resolved in the given
 * scope: a Context under the ForegroundActivityContext qualifier name, and the
 * SupportParkViewModel. Every annotation flag returns false, so the controller is treated as
 * unscoped, and createInstance constructs a new one on every call.
 */
package ru.ralvodex.mozen.support.park.screen;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"all"}) 
public final  class SupportParkControllerUi__Factory implements Factory<SupportParkControllerUi>  {
  
    
  @java.lang.Override()
  public   ru.ralvodex.mozen.support.park.screen.SupportParkControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context lookup uses the qualifier name, so an unqualified Context binding would not
    // satisfy it.
    return new ru.ralvodex.mozen.support.park.screen.SupportParkControllerUi(
      (android.content.Context) targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"),
      (ru.ralvodex.mozen.support.park.screen.SupportParkViewModel) targetScope.getInstance(ru.ralvodex.mozen.support.park.screen.SupportParkViewModel.class)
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
