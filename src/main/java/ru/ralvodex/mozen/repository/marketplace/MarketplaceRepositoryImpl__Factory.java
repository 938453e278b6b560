/*
 * Creates MarketplaceRepositoryImpl when Toothpick resolves it. createInstance pulls four
 * dependencies from the target scope: the API, the cache registry, and the category and discount
 * persistences. It then calls the constructor with them. The target scope is the requesting scope
 * itself, and every annotation flag is false, so this factory adds no singleton or scope rules.
 */
package ru.ralvodex.mozen.repository.marketplace;

import ru.ralvodex.mozen.data.network.api.AuthorizedApi;
import ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry;
import ru.ralvodex.mozen.persistence.marketplace.category.MarketplaceCategoryPersistence;
import ru.ralvodex.mozen.persistence.marketplace.discount.MarketplaceDiscountPersistence;

import toothpick.Factory;
import toothpick.Scope;

public final class MarketplaceRepositoryImpl__Factory implements Factory<MarketplaceRepositoryImpl> {
  @Override
  public MarketplaceRepositoryImpl createInstance(Scope scope) {
    // Lookups go through the given scope, so whatever bindings that scope sees supply each
    // dependency.
    Scope targetScope = getTargetScope(scope);
    AuthorizedApi api = targetScope.getInstance(ru.ralvodex.mozen.data.network.api.AuthorizedApi.class);
    CacheRegistry cacheRegistry = targetScope.getInstance(ru.ralvodex.mozen.persistence.cacheregistry.CacheRegistry.class);
    MarketplaceCategoryPersistence categoryPersistence = targetScope.getInstance(ru.ralvodex.mozen.persistence.marketplace.category.MarketplaceCategoryPersistence.class);
    MarketplaceDiscountPersistence discountPersistence = targetScope.getInstance(ru.ralvodex.mozen.persistence.marketplace.discount.MarketplaceDiscountPersistence.class);
    // Arguments follow the constructor's order: api, cacheRegistry, then the category persistence
    // and the discount persistence.
    return new MarketplaceRepositoryImpl(api, cacheRegistry, categoryPersistence, discountPersistence);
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
  public Scope getTargetScope(Scope rootScope) {
    return rootScope;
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
}
