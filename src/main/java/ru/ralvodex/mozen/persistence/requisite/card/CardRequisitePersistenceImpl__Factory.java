package ru.ralvodex.mozen.persistence.requisite.card;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistenceImpl}.
 */
public final class CardRequisitePersistenceImpl__Factory implements Factory<ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistenceImpl> {

	/**
	 * Creates an instance of {@link ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistenceImpl}.
	 * This factory method handles injection and scoping annotations.
	 * @return an instance of {@link ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistenceImpl}.
	 */
	@Override
	public ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistenceImpl createInstance(Scope scope) {
		// Reads the requisite Database, the same binding the bank account and binding persistences
		// use.
		ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistenceImpl cardRequisitePersistence = new ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistenceImpl(
			getTargetScope(scope).getInstance(ru.ralvodex.mozen.persistence.requisite.Database.class)
		);
		return cardRequisitePersistence;
	}

	/**
	 * @return whether the {@link javax.inject.Singleton} annotation is present on the class.
	 */
	@Override
	public boolean hasSingletonAnnotation() {
		// False means each lookup builds a new CardRequisitePersistenceImpl.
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
		// No scope annotation, so dependencies are read from the caller's scope.
		return scope;
	}
}
