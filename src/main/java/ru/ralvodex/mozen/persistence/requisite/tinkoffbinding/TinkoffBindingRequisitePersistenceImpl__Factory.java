package ru.ralvodex.mozen.persistence.requisite.tinkoffbinding;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistenceImpl}.
 */
public final class TinkoffBindingRequisitePersistenceImpl__Factory implements Factory<ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistenceImpl> {

	/**
	 * Creates an instance of {@link ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistenceImpl}.
	 * This factory method handles injection and scoping annotations.
	 * @return an instance of {@link ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistenceImpl}.
	 */
	@Override
	public ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistenceImpl createInstance(Scope scope) {
		// Uses the requisite Database from the incoming scope; if that scope and its parents have
		// no Database binding, Toothpick cannot build this class.
		ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistenceImpl tinkoffBindingRequisitePersistence = new ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistenceImpl(
			getTargetScope(scope).getInstance(ru.ralvodex.mozen.persistence.requisite.Database.class)
		);
		return tinkoffBindingRequisitePersistence;
	}

	/**
	 * @return whether the {@link javax.inject.Singleton} annotation is present on the class.
	 */
	@Override
	public boolean hasSingletonAnnotation() {
		// False means a fresh TinkoffBindingRequisitePersistenceImpl is made on every lookup, not
		// cached in the scope.
		return false;
	}

	/**
	 * @return whether the ProvidesSingleton annotation is present on the class.
	 */
	@Override
	public boolean hasProvidesSingletonAnnotation() {
		return false;
	}

	/**
	 * @return whether the Releasable annotation is present on the class.
	 */
	@Override
	public boolean hasReleasableAnnotation() {
		return false;
	}

	/**
	 * @return whether the ProvidesReleasable annotation is present on the class.
	 */
	@Override
	public boolean hasProvidesReleasableAnnotation() {
		return false;
	}

	/**
	 * @return whether the {@link javax.inject.Scope} annotation is present on the class.
	 */
	@Override
	public boolean hasScopeAnnotation() {
		// No scope annotation, so this factory picks no scope of its own.
		return false;
	}

	/**
	 * Returns the {@link Scope} of {@link toothpick.Toothpick} to use to get instances from
	 * that corresponds to the {@link javax.inject.Scope} scope annotation annotation on the class,
	 * returns the incoming one otherwise.
	 * @param scope the available scope.
	 * @return the targeted scope to use to get instances from.
	 */
	@Override
	public Scope getTargetScope(Scope scope) {
		// The incoming scope is returned unchanged, so resolution follows the scope the caller
		// injects from.
		return scope;
	}
}
