/*
 * Builds a FullscreenNotificationControllerUi for Toothpick from a qualified Context and the
 * screen's view model, both resolved from the scope passed in. Resolving the view model here means
 * its own factory, with its dependencies, runs before the controller is made. All annotation flags
 * return false.
 */
package ru.ralvodex.mozen.fullscreennotification.screen;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class FullscreenNotificationControllerUi__Factory implements Factory<FullscreenNotificationControllerUi> {
  @Override
  public FullscreenNotificationControllerUi createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Looks up the Context under this exact qualifier name, so an unqualified Context binding does
    // not satisfy it, and a change to the annotation's name must also change this string.
    Context context = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    FullscreenNotificationViewModel viewModel = targetScope.getInstance(FullscreenNotificationViewModel.class);
    return new FullscreenNotificationControllerUi(context, viewModel);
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
