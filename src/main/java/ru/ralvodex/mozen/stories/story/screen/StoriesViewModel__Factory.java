/*
 * Builds a StoriesViewModel for Toothpick from six dependencies resolved by class in the
 * requesting scope and passed in constructor order. Besides shared services it needs the flow's
 * Navigator and Params, so it resolves only inside a scope that binds both. Every annotation flag
 * returns false.
 */
package ru.ralvodex.mozen.stories.story.screen;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.repository.stories.StoriesRepository;
import ru.ralvodex.mozen.stories.story.routing.StoriesFlow;
import ru.ralvodex.mozen.ui.core.util.UrlOpener;

import toothpick.Factory;
import toothpick.Scope;

public final class StoriesViewModel__Factory implements Factory<StoriesViewModel> {
  @SuppressWarnings("unchecked")
  @Override
  public StoriesViewModel createInstance(Scope scope) {
    Scope appScope = getTargetScope(scope);
    CoroutineScope coroutineScope = appScope.getInstance(CoroutineScope.class);
    ResourceReader resourceReader = appScope.getInstance(ResourceReader.class);
    StoriesFlow.Navigator navigator = appScope.getInstance(StoriesFlow.Navigator.class);
    // If the scope has no StoriesFlow.Params binding, this lookup fails and the view model is
    // never constructed.
    StoriesFlow.Params params = appScope.getInstance(StoriesFlow.Params.class);
    StoriesRepository storiesRepository = appScope.getInstance(StoriesRepository.class);
    UrlOpener urlOpener = appScope.getInstance(UrlOpener.class);
    return new StoriesViewModel(coroutineScope, resourceReader, navigator, params, storiesRepository, urlOpener);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Resolution happens in the scope passed in, not in a parent scope picked by annotation.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
