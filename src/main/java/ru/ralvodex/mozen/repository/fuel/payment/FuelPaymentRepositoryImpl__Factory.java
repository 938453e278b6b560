/*
 * Builds a FuelPaymentRepositoryImpl for Toothpick, drawing the authorized API and the payment,
 * fuel type and fuel station persistence objects from the requesting scope. It asks for the same
 * type and station persistence classes as the fuel repository factory, so when those are bound as
 * singletons both repositories see the same instances. No annotation flag is set, so this factory
 * neither caches nor scopes what it returns.
 */
package ru.ralvodex.mozen.repository.fuel.payment;

import ru.ralvodex.mozen.data.network.api.AuthorizedApi;
import ru.ralvodex.mozen.persistence.fuel.payment.FuelPaymentPersistence;
import ru.ralvodex.mozen.persistence.fuel.station.FuelStationPersistence;
import ru.ralvodex.mozen.persistence.fuel.type.FuelTypePersistence;

import toothpick.Factory;
import toothpick.Scope;

public final class FuelPaymentRepositoryImpl__Factory implements Factory<FuelPaymentRepositoryImpl> {
  @Override
  public FuelPaymentRepositoryImpl createInstance(Scope scope) {
    // This is the scope it was given, so nothing is created in a parent or child scope.
    Scope targetScope = getTargetScope(scope);
    AuthorizedApi authorizedApi = targetScope.getInstance(AuthorizedApi.class);
    FuelPaymentPersistence fuelPaymentPersistence = targetScope.getInstance(FuelPaymentPersistence.class);
    FuelTypePersistence fuelTypePersistence = targetScope.getInstance(FuelTypePersistence.class);
    FuelStationPersistence fuelStationPersistence = targetScope.getInstance(FuelStationPersistence.class);
    return new FuelPaymentRepositoryImpl(authorizedApi, fuelPaymentPersistence, fuelTypePersistence, fuelStationPersistence);
  }

  
  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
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
  public boolean hasReleasableAnnotation() {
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
