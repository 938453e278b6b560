/*
 * Builds a TechnicalWorkViewModel from the scope it is given by fetching five dependencies and
 * passing them to the constructor in order. All of them are fetched by type alone, with no names.
 * Because every flag method reports false, no singleton or scope rule applies and each
 * createInstance call yields a separate view model. Each call therefore gets whatever
 * CoroutineScope, Params and other instances that scope hands out at that moment.
 */
package ru.ralvodex.mozen.ui.core.controller.technicalwork;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig;
import ru.ralvodex.mozen.ui.core.controller.technicalwork.entity.Params;
import ru.ralvodex.mozen.ui.core.util.UrlOpener;

import toothpick.Factory;
import toothpick.Scope;

public final class TechnicalWorkViewModel__Factory implements Factory<TechnicalWorkViewModel> {
  @Override
  public TechnicalWorkViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    ResourceReader resourceReader = targetScope.getInstance(ResourceReader.class);
    // Params comes from the scope like any other dependency, so the scope that builds the view
    // model must already hold a Params binding.
    Params params = targetScope.getInstance(Params.class);
    UrlOpener urlOpener = targetScope.getInstance(UrlOpener.class);
    RemoteConfig remoteConfig = targetScope.getInstance(RemoteConfig.class);
    return new TechnicalWorkViewModel(
            coroutineScope,
            resourceReader,
            params,
            urlOpener,
            remoteConfig
    );
  }

  /**
   * The caller's own scope is used as the target, so lookups start there and are not redirected to
   * a parent or a named scope.
   */
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }
}
