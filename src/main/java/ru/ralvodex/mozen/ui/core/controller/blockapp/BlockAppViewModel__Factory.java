/*
 * Creates a BlockAppViewModel from five scope lookups: a coroutine scope, a resource reader, the
 * block-app Params, a URL opener and the remote config, passed to the constructor in that order.
 * The given scope is the target scope and nothing is cached, so each request gets a new view
 * model.
 */
package ru.ralvodex.mozen.ui.core.controller.blockapp;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig;
import ru.ralvodex.mozen.ui.core.controller.blockapp.entity.Params;
import ru.ralvodex.mozen.ui.core.util.UrlOpener;

import toothpick.Factory;
import toothpick.Scope;

public final class BlockAppViewModel__Factory implements Factory<BlockAppViewModel> {
  @SuppressWarnings("unchecked")
  @Override
  public BlockAppViewModel createInstance(Scope scope) {
    Scope scope$$ = getTargetScope(scope);
    CoroutineScope coroutineScope = scope$$.getInstance(kotlinx.coroutines.CoroutineScope.class);
    ResourceReader resourcesReader = scope$$.getInstance(ru.ralvodex.base.domain.core.util.resources.ResourceReader.class);
    // This Params is the imported class from the entity subpackage, a different type from other
    // classes named Params, so the binding must be for this exact class.
    Params params = scope$$.getInstance(ru.ralvodex.mozen.ui.core.controller.blockapp.entity.Params.class);
    UrlOpener urlOpener = scope$$.getInstance(ru.ralvodex.mozen.ui.core.util.UrlOpener.class);
    RemoteConfig remoteConfig = scope$$.getInstance(ru.ralvodex.mozen.data.storage.firebase.RemoteConfig.class);
    return new BlockAppViewModel(coroutineScope, resourcesReader, params, urlOpener, remoteConfig);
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
