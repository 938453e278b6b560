/*
 * Builds a SupportFaqViewModel for Toothpick from six dependencies resolved in the given scope: a
 * coroutine scope, a resource reader, the support repository, the FAQ flow navigator, a URL opener
 * and the remote config. Every annotation flag returns false, so the view model is treated as
 * unscoped and non-singleton, and createInstance constructs a new one on every call.
 */
package ru.ralvodex.mozen.support.faq.screen;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings({"all"}) 
public final  class SupportFaqViewModel__Factory implements Factory<SupportFaqViewModel>  {
  
    
  @java.lang.Override()
  public   ru.ralvodex.mozen.support.faq.screen.SupportFaqViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Arguments are positional, so their order must match the view model's constructor; each
    // lookup goes by class alone, with no qualifier name.
    return new ru.ralvodex.mozen.support.faq.screen.SupportFaqViewModel(
      (kotlinx.coroutines.CoroutineScope) targetScope.getInstance(kotlinx.coroutines.CoroutineScope.class),
      (ru.ralvodex.base.domain.core.util.resources.ResourceReader) targetScope.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class),
      (ru.ralvodex.mozen.repository.support.SupportRepository) targetScope.getInstance(ru.ralvodex.mozen.repository.support.SupportRepository.class),
      (ru.ralvodex.mozen.support.faq.routing.SupportFaqFlow.Navigator) targetScope.getInstance(ru.ralvodex.mozen.support.faq.routing.SupportFaqFlow.Navigator.class),
      (ru.ralvodex.mozen.ui.core.util.UrlOpener) targetScope.getInstance(ru.ralvodex.mozen.ui.core.util.UrlOpener.class),
      (ru.ralvodex.mozen.data.storage.firebase.RemoteConfig) targetScope.getInstance(ru.ralvodex.mozen.data.storage.firebase.RemoteConfig.class)
    );
  }

  @java.lang.Override()
  public   Scope getTargetScope(Scope scope) {
    // Returning the passed scope makes resolution start where injection was requested.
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
