package ru.ralvodex.mozen.persistence.profile.pushads;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link ru.ralvodex.mozen.persistence.profile.pushads.PushAdsPersistenceImpl}.
 */
public final class PushAdsPersistenceImpl__Factory implements Factory<ru.ralvodex.mozen.persistence.profile.pushads.PushAdsPersistenceImpl> {

	/**
	 * Creates an instance of {@link ru.ralvodex.mozen.persistence.profile.pushads.PushAdsPersistenceImpl}.
	 * This factory method handles injection and scoping annotations.
	 * @return an instance of {@link ru.ralvodex.mozen.persistence.profile.pushads.PushAdsPersistenceImpl}.
	 */
	@Override
	public ru.ralvodex.mozen.persistence.profile.pushads.PushAdsPersistenceImpl createInstance(Scope scope) {
		// Built on AppPreference, not a database, so the preference must be bound in the incoming
		// scope or a parent.
		ru.ralvodex.mozen.persistence.profile.pushads.PushAdsPersistenceImpl pushAdsPersistence = new ru.ralvodex.mozen.persistence.profile.pushads.PushAdsPersistenceImpl(
			getTargetScope(scope).getInstance(ru.ralvodex.base.preference.AppPreference.class)
		);
		return pushAdsPersistence;
	}

	/**
	 * @return whether the {@link javax.inject.Singleton} annotation is present on the class.
	 */
	@Override
	public boolean hasSingletonAnnotation() {
		// False means each lookup gets a new PushAdsPersistenceImpl; nothing is shared between
		// them.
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
		// With no scope annotation, instances are not tied to one scope.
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
		// No scope annotation, so the incoming scope is used for AppPreference.
		return scope;
	}
}
