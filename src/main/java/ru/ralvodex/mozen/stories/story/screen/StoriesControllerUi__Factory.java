/*
 * Creates a StoriesControllerUi for Toothpick from a foreground-activity Context and the
 * StoriesViewModel, both resolved in the requesting scope. Unlike the settings screen's
 * controller, it is not given an analytics logger.
 */
package ru.ralvodex.mozen.stories.story.screen;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class StoriesControllerUi__Factory implements Factory<StoriesControllerUi> {
  @SuppressWarnings("unchecked")
  @Override
  public StoriesControllerUi createInstance(Scope scope) {
    Scope appScope = getTargetScope(scope);
    // Only a Context bound under the ForegroundActivityContext name satisfies this lookup.
    Context context = appScope.getInstance(android.content.Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"
    );
    StoriesViewModel viewModel = appScope.getInstance(ru.ralvodex.mozen.stories.story.screen.StoriesViewModel.class);
    return new StoriesControllerUi(context, viewModel);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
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

  /**
   * With no scope annotation, Toothpick can use this factory from whichever scope requests the
   * controller.
   */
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
