/*
 * Builds a ParkTopUpFormNavigator for the Toothpick container by resolving its three constructor
 * arguments from the scope it is asked for. Every annotation flag returns false, so the container
 * caches no instance and ties it to no named scope.
 */
package ru.ralvodex.mozen.topup.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class ParkTopUpFormNavigator__Factory implements Factory<ParkTopUpFormNavigator> {
	@Override
	public ParkTopUpFormNavigator createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// Arguments are fetched in constructor order: the Scope binding, the CoroutineScope and
		// the Router. Each must be resolvable from targetScope, which is the caller's own scope
		// because getTargetScope returns it unchanged.
		return new ParkTopUpFormNavigator(targetScope.getInstance(Scope.class), targetScope.getInstance(CoroutineScope.class), targetScope.getInstance(Router.class));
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
