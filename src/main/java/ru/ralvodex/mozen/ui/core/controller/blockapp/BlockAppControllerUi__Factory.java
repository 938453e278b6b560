/*
 * Creates the block-app controller from the scope it is given, resolving a Context under a
 * qualifier name, the BlockAppViewModel and the analytics logger, and passing them in that order.
 */
package ru.ralvodex.mozen.ui.core.controller.blockapp;

import android.content.Context;

import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;

import toothpick.Factory;
import toothpick.Scope;

public final class BlockAppControllerUi__Factory implements Factory<BlockAppControllerUi> {
  @SuppressWarnings("unchecked")
  @Override
  public BlockAppControllerUi createInstance(Scope scope) {
    Scope scope$$ = getTargetScope(scope);
    // The lookup is by name as well as type, so the scope chain must hold a Context bound under
    // this exact string; an unnamed Context binding does not satisfy it.
    Context context = scope$$.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    BlockAppViewModel vm = scope$$.getInstance(ru.ralvodex.mozen.ui.core.controller.blockapp.BlockAppViewModel.class);
    AnalyticsLogger analyticsLogger = scope$$.getInstance(ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger.class);
    return new BlockAppControllerUi(context, vm, analyticsLogger);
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
