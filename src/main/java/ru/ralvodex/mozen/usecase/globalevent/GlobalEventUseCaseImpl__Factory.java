/*
 * Toothpick factory that builds GlobalEventUseCaseImpl from the global event repository and the
 * logout repository, each fetched by type from the given scope. getTargetScope returns its
 * argument, and every annotation query answers false, so no scoping applies.
 */
package ru.ralvodex.mozen.usecase.globalevent;

import ru.ralvodex.mozen.repository.auth.logout.LogoutRepository;
import ru.ralvodex.mozen.repository.globalevent.GlobalEventRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class GlobalEventUseCaseImpl__Factory implements Factory<GlobalEventUseCaseImpl> {
  @Override
  public GlobalEventUseCaseImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    GlobalEventRepository globalEventRepository = targetScope.getInstance(GlobalEventRepository.class);
    LogoutRepository logoutRepository = targetScope.getInstance(LogoutRepository.class);
    // The event repository comes first and the logout repository second, matching the constructor.
    return new GlobalEventUseCaseImpl(globalEventRepository, logoutRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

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
}
