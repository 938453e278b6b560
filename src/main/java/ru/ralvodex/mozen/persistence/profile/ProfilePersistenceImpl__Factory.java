package ru.ralvodex.mozen.persistence.profile;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link ru.ralvodex.mozen.persistence.profile.ProfilePersistenceImpl}.
 */
public final class ProfilePersistenceImpl__Factory implements Factory<ru.ralvodex.mozen.persistence.profile.ProfilePersistenceImpl> {

	/**
	 * Creates an instance of {@link ru.ralvodex.mozen.persistence.profile.ProfilePersistenceImpl}.
	 * This factory method handles injection and scoping annotations.
	 * @return an instance of {@link ru.ralvodex.mozen.persistence.profile.ProfilePersistenceImpl}.
	 */
	@Override
	public ru.ralvodex.mozen.persistence.profile.ProfilePersistenceImpl createInstance(Scope scope) {
		// The Database is resolved from the target scope, which is the incoming scope, so the
		// profile Database must be bound there or in a parent.
		ru.ralvodex.mozen.persistence.profile.ProfilePersistenceImpl profilePersistence = new ru.ralvodex.mozen.persistence.profile.ProfilePersistenceImpl(
			getTargetScope(scope).getInstance(ru.ralvodex.mozen.persistence.profile.Database.class)
		);
		return profilePersistence;
	}

	/**
	 * @return whether the {@link javax.inject.Singleton} annotation is present on the class.
	 */
	@Override
	public boolean hasSingletonAnnotation() {
		// False means the scope builds a new ProfilePersistenceImpl on each lookup instead of
		// caching one.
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
		// With no scope annotation, getTargetScope hands back the scope it was given.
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
		// No scope annotation, so dependencies are read from the caller's scope as is.
		return scope;
	}
}
