/*
 * Builds InstallReferrerUseCaseImpl for Toothpick from three lookups in the requested scope. Those
 * are the Context named ApplicationContext, the analytics logger and the Store, passed in
 * constructor order. The factory caches nothing itself; the single shared instance comes from the
 * binding in InstallReferrerBindings.
 */
package ru.ralvodex.mozen.installreferrer;

import android.content.Context;

import com.github.brarotia.meowflux.core.Store;

import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;

import toothpick.Factory;
import toothpick.Scope;

public final class InstallReferrerUseCaseImpl__Factory implements Factory<InstallReferrerUseCaseImpl> {
  @Override public InstallReferrerUseCaseImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Unlike the screen factories, this asks for the Context under the ApplicationContext
    // qualifier, not ForegroundActivityContext.
    Context context = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ApplicationContext");
    AnalyticsLogger analyticsLogger = targetScope.getInstance(AnalyticsLogger.class);
    // Store is requested by its raw class, so any Store binding in scope matches.
    Store store = targetScope.getInstance(Store.class);
    return new InstallReferrerUseCaseImpl(context, analyticsLogger, store);
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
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
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
}
