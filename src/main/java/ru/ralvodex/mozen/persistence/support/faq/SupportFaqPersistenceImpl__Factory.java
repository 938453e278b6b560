package ru.ralvodex.mozen.persistence.support.faq;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link ru.ralvodex.mozen.persistence.support.faq.SupportFaqPersistenceImpl}.
 */
public final class SupportFaqPersistenceImpl__Factory implements Factory<ru.ralvodex.mozen.persistence.support.faq.SupportFaqPersistenceImpl> {

	/**
	 * Creates an instance of {@link ru.ralvodex.mozen.persistence.support.faq.SupportFaqPersistenceImpl}.
	 * This factory method handles injection and scoping annotations.
	 * @return an instance of {@link ru.ralvodex.mozen.persistence.support.faq.SupportFaqPersistenceImpl}.
	 */
	@Override
	public ru.ralvodex.mozen.persistence.support.faq.SupportFaqPersistenceImpl createInstance(Scope scope) {
		// The support Database is resolved from the incoming scope and must be bound there or in a
		// parent.
		ru.ralvodex.mozen.persistence.support.faq.SupportFaqPersistenceImpl supportFaqPersistence = new ru.ralvodex.mozen.persistence.support.faq.SupportFaqPersistenceImpl(
			getTargetScope(scope).getInstance(ru.ralvodex.mozen.persistence.support.Database.class)
		);
		return supportFaqPersistence;
	}

	/**
	 * @return whether the {@link javax.inject.Singleton} annotation is present on the class.
	 */
	@Override
	public boolean hasSingletonAnnotation() {
		// False means each lookup builds a new SupportFaqPersistenceImpl.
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
		// No scope annotation, so getTargetScope hands back the incoming scope.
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
		// No scope annotation, so the caller's scope is used as is.
		return scope;
	}
}
