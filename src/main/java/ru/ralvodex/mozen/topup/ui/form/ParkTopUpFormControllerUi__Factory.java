/*
 * Produces a ParkTopUpFormControllerUi for Toothpick from the requesting scope. It takes a
 * qualified Context, the form's view model and an AnalyticsLogger. All annotation flags are false,
 * so each request goes through createInstance with no cached instance declared.
 */
package ru.ralvodex.mozen.topup.ui.form;

import android.content.Context;

import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger;

import toothpick.Factory;
import toothpick.Scope;

public final class ParkTopUpFormControllerUi__Factory implements Factory<ParkTopUpFormControllerUi> {
	@Override
	public ParkTopUpFormControllerUi createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// The Context comes from the binding named by the ForegroundActivityContext qualifier
		// string. The view model is resolved through the same scope, so it uses that scope's
		// bindings as well.
		return new ParkTopUpFormControllerUi(targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"), targetScope.getInstance(ParkTopUpFormViewModel.class), targetScope.getInstance(AnalyticsLogger.class));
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
		return scope;
	}
}
