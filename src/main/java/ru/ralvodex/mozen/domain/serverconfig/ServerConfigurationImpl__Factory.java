/*
 * Toothpick factory that builds a ServerConfigurationImpl from an AppPreference and a
 * GlobalEventSource, both looked up in the scope it is given.
 */
package ru.ralvodex.mozen.domain.serverconfig;

import ru.ralvodex.base.preference.AppPreference;
import ru.ralvodex.mozen.repository.globalevent.source.GlobalEventSource;

import toothpick.Factory;
import toothpick.Scope;

public final class ServerConfigurationImpl__Factory implements Factory<ServerConfigurationImpl> {
  @Override
  public ServerConfigurationImpl createInstance(Scope scope) {
    // The target scope is the incoming scope unchanged, so both dependencies resolve from the
    // scope where injection was requested.
    Scope targetScope = getTargetScope(scope);
    final AppPreference preference = targetScope.getInstance(AppPreference.class);
    final GlobalEventSource globalEventSource = targetScope.getInstance(GlobalEventSource.class);
    return new ServerConfigurationImpl(preference, globalEventSource);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  /**
   * All annotation flags return false, so this factory adds no scoping, singleton or releasable
   * handling of its own. Each createInstance call builds a new object.
   */
  @Override
  public boolean hasReleasableAnnotation() {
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
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
