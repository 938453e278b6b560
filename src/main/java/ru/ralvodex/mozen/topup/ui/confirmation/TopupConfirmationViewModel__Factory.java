/*
 * Constructs a TopupConfirmationViewModel for Toothpick by resolving eight collaborators from the
 * scope passed in. These include the TopupFlow navigator, the screen's Params and RemoteConfig.
 * The has* methods all answer false, so the container holds no single shared view model.
 */
package ru.ralvodex.mozen.topup.ui.confirmation;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig;
import ru.ralvodex.mozen.repository.topup.TopupRepository;
import ru.ralvodex.mozen.topup.routing.TopupFlow;
import ru.ralvodex.mozen.ui.core.util.UrlOpener;

import toothpick.Factory;
import toothpick.Scope;

public final class TopupConfirmationViewModel__Factory implements Factory<TopupConfirmationViewModel> {
	@Override
	public TopupConfirmationViewModel createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// The lookups follow the constructor's parameter order. Params is resolved by its simple
		// name from this package, and the Context is fetched under the ForegroundActivityContext
		// qualifier. If any binding is missing from the scope, construction fails.
		return new TopupConfirmationViewModel(targetScope.getInstance(CoroutineScope.class), targetScope.getInstance(ResourceReader.class), targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"), targetScope.getInstance(TopupRepository.class), targetScope.getInstance(TopupFlow.Navigator.class), targetScope.getInstance(Params.class), targetScope.getInstance(UrlOpener.class), targetScope.getInstance(RemoteConfig.class));
	}

	@Override
	public boolean hasReleasableAnnotation() {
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

	@Override
	public boolean hasScopeAnnotation() {
		return false;
	}

	@Override
	public Scope getTargetScope(Scope scope) {
		// Returning the argument unchanged means every dependency above comes from the caller's
		// scope.
		return scope;
	}
}
