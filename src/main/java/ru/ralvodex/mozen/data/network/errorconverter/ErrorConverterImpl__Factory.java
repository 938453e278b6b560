/*
 * Toothpick factory that builds an ErrorConverterImpl from a Moshi instance and an
 * ErrorConverter.Mapper taken out of the scope it is given. getTargetScope returns that same
 * scope, and every annotation flag is false, so Toothpick treats the result as unscoped and not
 * releasable.
 */
package ru.ralvodex.mozen.data.network.errorconverter;

import toothpick.Factory;

public final class ErrorConverterImpl__Factory implements Factory<ErrorConverterImpl> {
  @SuppressWarnings("unchecked")
  @Override
  public ErrorConverterImpl createInstance(toothpick.Scope scope) {
    toothpick.Scope targetScope = getTargetScope(scope);
    // Dependencies are resolved in this order, Moshi first and then the mapper, and are passed to
    // the constructor in the same order.
    com.squareup.moshi.Moshi moshi = targetScope.getInstance(com.squareup.moshi.Moshi.class);
    ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter.Mapper mapper = targetScope.getInstance(ru.ralvodex.mozen.data.network.errorconverter.ErrorConverter.Mapper.class);
    return new ErrorConverterImpl(moshi, mapper);
  }

  @Override
  public toothpick.Scope getTargetScope(toothpick.Scope scope) {
    return scope;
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
