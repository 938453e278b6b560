/*
 * Creates an AdvertisementRouteObserver for Toothpick by fetching one Store from the scope it is
 * given and passing it to the constructor.
 */
package ru.ralvodex.mozen.ui.core.advertisement;

import com.github.brarotia.meowflux.core.Store;

import toothpick.Factory;
import toothpick.Scope;

public final class AdvertisementRouteObserver__Factory implements Factory<AdvertisementRouteObserver> {
  @SuppressWarnings("unchecked")
  @Override
  public AdvertisementRouteObserver createInstance(Scope scope) {
    Scope scope$$ = getTargetScope(scope);
    Store store = scope$$.getInstance(com.github.brarotia.meowflux.core.Store.class);
    return new AdvertisementRouteObserver(store);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All five flags are false, so Toothpick treats the class as unscoped and builds a fresh
   * observer on each request.
   */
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
