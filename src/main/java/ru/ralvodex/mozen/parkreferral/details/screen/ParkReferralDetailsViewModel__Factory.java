/*
 * Builds a ParkReferralDetailsViewModel for Toothpick by resolving seven dependencies from the
 * given scope and passing them to the constructor in this order: a CoroutineScope, the screen
 * Params, a ResourceReader, the flow's Navigator, the park referral repository, a UrlOpener and
 * the support repository. The flag methods all return false, reporting no scope, singleton or
 * releasable annotation.
 */
package ru.ralvodex.mozen.parkreferral.details.screen;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.parkreferral.details.routing.ParkReferralDetailsFlow;
import ru.ralvodex.mozen.parkreferral.details.screen.entity.Params;
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository;
import ru.ralvodex.mozen.repository.support.SupportRepository;
import ru.ralvodex.mozen.ui.core.util.UrlOpener;

import toothpick.Factory;
import toothpick.Scope;

public final class ParkReferralDetailsViewModel__Factory implements Factory<ParkReferralDetailsViewModel> {
  @Override
  public ParkReferralDetailsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoroutineScope _coroutineScope = targetScope.getInstance(CoroutineScope.class);
    // Params comes from the scope like any other dependency, so the values this screen starts with
    // depend on what that scope supplies for Params.
    Params _params = targetScope.getInstance(Params.class);
    ResourceReader _resourceReader = targetScope.getInstance(ResourceReader.class);
    // The navigator is requested by the ParkReferralDetailsFlow.Navigator type. The view model
    // sees only that type, whatever class the scope binds to it.
    ParkReferralDetailsFlow.Navigator _navigator = targetScope.getInstance(ParkReferralDetailsFlow.Navigator.class);
    ParkReferralRepository _parkReferralRepository = targetScope.getInstance(ParkReferralRepository.class);
    UrlOpener _urlOpener = targetScope.getInstance(UrlOpener.class);
    SupportRepository _supportRepository = targetScope.getInstance(SupportRepository.class);
    return new ParkReferralDetailsViewModel(_coroutineScope, _params, _resourceReader, _navigator, _parkReferralRepository, _urlOpener, _supportRepository);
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
  public boolean hasProvidesSingletonAnnotation() {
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
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
