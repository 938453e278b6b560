/*
 * Builds an EnterpriseTypeListViewModel for Toothpick. It resolves five dependencies from the
 * requested scope and hands them to the constructor in the order it declares them. The factory
 * caches nothing itself, so each call yields a fresh view model.
 */
package ru.ralvodex.mozen.individualentr.entrtype.screen;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.individualentr.entrtype.routing.EnterpriseTypeFlow;
import ru.ralvodex.mozen.repository.individualentr.IndividualEntrepreneurRepository;

import toothpick.Factory;
import toothpick.Scope;

public final class EnterpriseTypeListViewModel__Factory implements Factory<EnterpriseTypeListViewModel> {
  @Override public EnterpriseTypeListViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    CoroutineScope coroutineScope = targetScope.getInstance(CoroutineScope.class);
    // This uses the same qualifier name as the controller factory, so the view model and its
    // controller both get the Context bound under that name in this scope.
    Context context = targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    ResourceReader resourceReader = targetScope.getInstance(ResourceReader.class);
    // The nested Navigator type is its own binding key, separate from EnterpriseTypeFlow itself.
    EnterpriseTypeFlow.Navigator navigator = targetScope.getInstance(EnterpriseTypeFlow.Navigator.class);
    IndividualEntrepreneurRepository individualEntrepreneurRepository = targetScope.getInstance(IndividualEntrepreneurRepository.class);
    // The arguments follow the constructor's parameter order, which is the same as the order of
    // the lookups above.
    return new EnterpriseTypeListViewModel(coroutineScope, context, resourceReader, navigator, individualEntrepreneurRepository);
  }
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * All five flags are false, so the factory asks for no singleton, releasable or scope-bound
   * caching and leaves that to any binding.
   */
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
