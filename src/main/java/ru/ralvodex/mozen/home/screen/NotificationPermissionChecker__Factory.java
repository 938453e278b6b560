/*
 * Builds a NotificationPermissionChecker for Toothpick from the Context bound under the
 * foreground-activity qualifier name. createInstance makes a new checker on each call, and all
 * annotation flags return false.
 */
package ru.ralvodex.mozen.home.screen;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class NotificationPermissionChecker__Factory implements Factory<NotificationPermissionChecker> {
  @Override
  public NotificationPermissionChecker createInstance(Scope scope) {
    // Resolves the Context straight from getTargetScope, which returns the given scope unchanged,
    // so the qualified Context must be visible from the requesting scope.
    Context context = getTargetScope(scope).getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    return new NotificationPermissionChecker(context);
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
