/*
 * Builds a TopupFlowNavigator for the Toothpick container by taking a Scope, a CoroutineScope and
 * a Router from the scope that requests it. Because every has* method returns false, the container
 * treats the result as unscoped and keeps no shared copy.
 */
package ru.ralvodex.mozen.topup.routing;

import kotlinx.coroutines.CoroutineScope;

import ru.ralvodex.base.ui.mvi.core.routing.Router;

import toothpick.Factory;
import toothpick.Scope;

public final class TopupFlowNavigator__Factory implements Factory<TopupFlowNavigator> {
	@Override
	public TopupFlowNavigator createInstance(Scope scope) {
		Scope targetScope = getTargetScope(scope);
		// The order of the lookups follows the constructor's parameter order. Nothing here
		// resolves from a parent or annotated scope, because getTargetScope hands back the scope
		// it was given.
		return new TopupFlowNavigator(targetScope.getInstance(Scope.class), targetScope.getInstance(CoroutineScope.class), targetScope.getInstance(Router.class));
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
