/*
 * Builds a FullscreenNotificationViewModel for Toothpick by resolving five dependencies from the
 * scope passed in and passing them to the constructor in declaration order. Every dependency must
 * be bound in the given scope or one of its parents, or getInstance fails before the constructor
 * runs. The navigator is requested through the FullscreenNotificationFlow.Navigator interface, so
 * whatever class a module binds to it is used. All annotation flags return false, and each call
 * builds a new view model.
 */
package ru.ralvodex.mozen.fullscreennotification.screen;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.fullscreennotification.routing.FullscreenNotificationFlow;
import ru.ralvodex.mozen.fullscreennotification.screen.entity.Params;
import ru.ralvodex.mozen.ui.core.util.UrlOpener;

import toothpick.Factory;
import toothpick.Scope;

public final class FullscreenNotificationViewModel__Factory implements Factory<FullscreenNotificationViewModel> {
  @Override
  public FullscreenNotificationViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    ResourceReader resourceReader = targetScope.getInstance(ResourceReader.class);
    FullscreenNotificationFlow.Navigator navigator = targetScope.getInstance(FullscreenNotificationFlow.Navigator.class);
    // Params is also taken from the scope, so the screen's input has to be bound before the view
    // model is requested.
    Params params = targetScope.getInstance(Params.class);
    UrlOpener urlOpener = targetScope.getInstance(UrlOpener.class);
    return new FullscreenNotificationViewModel(coroutineScope, resourceReader, navigator, params, urlOpener);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }
}
