/*
 * Assembles a ParkReferralListViewModel from six dependencies read from the scope it is asked in:
 * a coroutine scope, the qualified activity context, a resource reader, the flow navigator, the
 * park referral repository and a URL opener.
 */
package ru.ralvodex.mozen.parkreferral.list.screen;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.parkreferral.list.routing.ParkReferralListFlow;
import ru.ralvodex.mozen.repository.parkreferral.ParkReferralRepository;
import ru.ralvodex.mozen.ui.core.util.UrlOpener;

import toothpick.Factory;
import toothpick.Scope;

public final class ParkReferralListViewModel__Factory implements Factory<ParkReferralListViewModel> {
  @Override
  public ParkReferralListViewModel createInstance(Scope scope) {
    Scope toothpickRegistryScopeParam = getTargetScope(scope);
    CoroutineScope coroutineScope = toothpickRegistryScopeParam.getInstance(CoroutineScope.class);
    // As in the controller factory, the Context comes only from the binding named by this
    // qualifier string.
    Context context = toothpickRegistryScopeParam.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext");
    ResourceReader resourceReader = toothpickRegistryScopeParam.getInstance(ResourceReader.class);
    // The navigator is requested by its interface type, so the scope must bind
    // ParkReferralListFlow.Navigator to some implementation.
    ParkReferralListFlow.Navigator navigator = toothpickRegistryScopeParam.getInstance(ParkReferralListFlow.Navigator.class);
    ParkReferralRepository parkReferralRepository = toothpickRegistryScopeParam.getInstance(ParkReferralRepository.class);
    UrlOpener urlOpener = toothpickRegistryScopeParam.getInstance(UrlOpener.class);
    // The arguments follow the constructor's parameter order, so the lookups above can be
    // reordered only if this call still matches the signature.
    return new ParkReferralListViewModel(coroutineScope, context, resourceReader, navigator, parkReferralRepository, urlOpener);
  }

  @Override
  public Scope getTargetScope(Scope scope) { return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() { return false;
  }

  @Override
  public boolean hasSingletonAnnotation() { return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() { return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() { return false;
  }

  @Override
  public boolean hasScopeAnnotation() { return false;
  }
}
