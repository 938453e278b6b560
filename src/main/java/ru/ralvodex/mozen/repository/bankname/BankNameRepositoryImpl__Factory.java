/*
 * Builds a BankNameRepositoryImpl for Toothpick by taking the AuthorizedApi from the requesting
 * scope and passing it to the constructor. Every annotation flag is false, so the factory asks for
 * no caching, scoping or release, and the binding alone decides how long an instance lives.
 */
package ru.ralvodex.mozen.repository.bankname;

import ru.ralvodex.mozen.data.network.api.AuthorizedApi;

import toothpick.Factory;
import toothpick.Scope;

public final class BankNameRepositoryImpl__Factory implements Factory<BankNameRepositoryImpl> {
  @Override
  public BankNameRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    AuthorizedApi api = targetScope.getInstance(AuthorizedApi.class);
    return new BankNameRepositoryImpl(api);
  }

  
  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the argument unchanged means the API is looked up, and the repository created, in
    // the scope that asked for it.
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
