package ru.ralvodex.mozen.persistence.requisite.bankaccount;

import toothpick.Factory;
import toothpick.Scope;

/**
 * Factory for {@link ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistenceImpl}.
 */
public final class BankAccountRequisitePersistenceImpl__Factory implements Factory<ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistenceImpl> {

	/**
	 * Creates an instance of {@link ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistenceImpl}.
	 * This factory method handles injection and scoping annotations.
	 * @return an instance of {@link ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistenceImpl}.
	 */
	@Override
	public ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistenceImpl createInstance(Scope scope) {
		// The requisite Database comes from the incoming scope; the card and binding persistences
		// get theirs the same way.
		ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistenceImpl bankAccountRequisitePersistence = new ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistenceImpl(
			getTargetScope(scope).getInstance(ru.ralvodex.mozen.persistence.requisite.Database.class)
		);
		return bankAccountRequisitePersistence;
	}

	/**
	 * @return whether the {@link javax.inject.Singleton} annotation is present on the class.
	 */
	@Override
	public boolean hasSingletonAnnotation() {
		// False means a new BankAccountRequisitePersistenceImpl is built per lookup, though it may
		// share the Database.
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
		// With no scope annotation, this factory does not choose a scope.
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
		// No scope annotation, so the caller's scope is returned unchanged and Database is looked
		// up there.
		return scope;
	}
}
