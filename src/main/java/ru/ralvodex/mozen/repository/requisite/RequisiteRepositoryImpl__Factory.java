/*
 * Toothpick factory that builds RequisiteRepositoryImpl by pulling its five dependencies from the
 * requesting scope and passing them to the constructor in declared order. Every has...Annotation
 * method returns false, so the class is treated as unscoped, non-singleton and non-releasable.
 */
package ru.ralvodex.mozen.repository.requisite;

import toothpick.Factory;
import toothpick.Scope;

public final class RequisiteRepositoryImpl__Factory implements Factory<RequisiteRepositoryImpl> {
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public RequisiteRepositoryImpl createInstance(Scope scope) {
    // getTargetScope returns the scope unchanged, so every lookup starts in the caller's scope and
    // walks its parents; a dependency missing there cannot be found elsewhere.
    Scope targetScope = getTargetScope(scope);
    ru.ralvodex.mozen.data.network.api.AuthorizedApi apiParam1 = targetScope.getInstance(ru.ralvodex.mozen.data.network.api.AuthorizedApi.class);
    ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry cacheRegistryParam2 = targetScope.getInstance(ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry.class);
    ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistence cardRequisitePersistenceParam3 = targetScope.getInstance(ru.ralvodex.mozen.persistence.requisite.card.CardRequisitePersistence.class);
    ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistence bankAccountRequisitePersistenceParam4 = targetScope.getInstance(ru.ralvodex.mozen.persistence.requisite.bankaccount.BankAccountRequisitePersistence.class);
    ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistence tinkoffBindingRequisitePersistenceParam5 = targetScope.getInstance(ru.ralvodex.mozen.persistence.requisite.tinkoffbinding.TinkoffBindingRequisitePersistence.class);
    // Arguments are positional: the three persistence objects must match the constructor's order
    // of card, bank account, Tinkoff binding.
    return new RequisiteRepositoryImpl(apiParam1, cacheRegistryParam2, cardRequisitePersistenceParam3, bankAccountRequisitePersistenceParam4, tinkoffBindingRequisitePersistenceParam5);
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
