/*
 * Builds a ParkTopUpFormViewModel for Toothpick by pulling eleven constructor arguments from the
 * scope it is requested in. These include the form's Params, the billing balance, requisite and
 * top-up repositories, the ParkTopUpFormFlow navigator, and RemoteConfig. Every has* method
 * returns false, so the container declares no singleton, releasable or scoped binding for it.
 */
package ru.ralvodex.mozen.topup.ui.form;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.domain.core.util.resources.ResourceReader;
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;
import ru.ralvodex.mozen.data.storage.firebase.RemoteConfig;
import ru.ralvodex.mozen.repository.balance.park.BillingBalanceRepository;
import ru.ralvodex.mozen.repository.requisite.RequisiteRepository;
import ru.ralvodex.mozen.repository.topup.TopupRepository;
import ru.ralvodex.mozen.topup.routing.ParkTopUpFormFlow;
import ru.ralvodex.mozen.topup.ui.form.entity.Params;
import ru.ralvodex.mozen.ui.core.util.UrlOpener;

import toothpick.Factory;
import toothpick.Scope;

public final class ParkTopUpFormViewModel__Factory implements Factory<ParkTopUpFormViewModel> {
	@Override
	public ParkTopUpFormViewModel createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// The lookups must stay in constructor order. Params is the form's own entity type from
		// ui.form.entity, not the confirmation one, and Context uses the ForegroundActivityContext
		// qualifier. Each of the eleven types needs a binding reachable from targetScope.
		return new ParkTopUpFormViewModel(targetScope.getInstance(CoroutineScope.class), targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"), targetScope.getInstance(Params.class), targetScope.getInstance(ResourceReader.class), targetScope.getInstance(BillingBalanceRepository.class), targetScope.getInstance(RequisiteRepository.class), targetScope.getInstance(TopupRepository.class), targetScope.getInstance(ParkTopUpFormFlow.Navigator.class), targetScope.getInstance(AnalyticsLogger.class), targetScope.getInstance(UrlOpener.class), targetScope.getInstance(RemoteConfig.class));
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
		// The scope is returned as given, so all lookups above resolve against the caller's scope.
		return scope;
	}
}
