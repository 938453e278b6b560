/*
 * Builds a SupportFaqControllerUi for Toothpick by pulling three constructor arguments from the
 * given scope: a Context looked up under the ForegroundActivityContext qualifier name, the FAQ
 * view model and the analytics logger. Every annotation flag returns false, so Toothpick gets no
 * scope, singleton or releasable hint from this factory, and createInstance constructs a new
 * controller on every call.
 */
package ru.ralvodex.mozen.support.faq.screen;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"all"}) 
public final  class SupportFaqControllerUi__Factory implements Factory<SupportFaqControllerUi>  {
  
    
  @java.lang.Override()
  public   ru.ralvodex.mozen.support.faq.screen.SupportFaqControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The Context lookup uses the qualifier name, so an unqualified Context binding would not
    // satisfy it.
    return new ru.ralvodex.mozen.support.faq.screen.SupportFaqControllerUi(
      (android.content.Context) targetScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"),
      (ru.ralvodex.mozen.support.faq.screen.SupportFaqViewModel) targetScope.getInstance(ru.ralvodex.mozen.support.faq.screen.SupportFaqViewModel.class),
      (ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger) targetScope.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class)
    );
  }

  @java.lang.Override()
  public   Scope getTargetScope(Scope scope) {
    // Lookups start in the scope where injection was requested rather than in a named annotation
    // scope.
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
