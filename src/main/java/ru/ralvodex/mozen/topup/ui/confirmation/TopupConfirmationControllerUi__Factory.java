/*
 * Creates a TopupConfirmationControllerUi for Toothpick from two values in the requesting scope: a
 * qualified Context and the confirmation view model. All the flags report false, so no singleton
 * or scope binding is declared.
 */
package ru.ralvodex.mozen.topup.ui.confirmation;

import android.content.Context;

import toothpick.Factory;
import toothpick.Scope;

public final class TopupConfirmationControllerUi__Factory implements Factory<TopupConfirmationControllerUi> {
	@Override
	public TopupConfirmationControllerUi createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// The Context is looked up under the ForegroundActivityContext qualifier name. An
		// unqualified Context binding will not satisfy it; only one registered under that exact
		// string will.
		return new TopupConfirmationControllerUi(targetScope.getInstance(Context.class, "ru.ralvodex.base.core.annotations.ForegroundActivityContext"), targetScope.getInstance(TopupConfirmationViewModel.class));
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
