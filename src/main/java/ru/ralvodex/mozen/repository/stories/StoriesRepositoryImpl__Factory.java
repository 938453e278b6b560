/*
 * Toothpick factory for StoriesRepositoryImpl, which has no injected dependencies: createInstance
 * ignores the scope and calls the no-argument constructor, so each call yields a separate
 * instance, and every annotation flag is false.
 */
package ru.ralvodex.mozen.repository.stories;

import toothpick.Factory;
import toothpick.Scope;

public final class StoriesRepositoryImpl__Factory implements Factory<StoriesRepositoryImpl> {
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

  @Override public StoriesRepositoryImpl createInstance(Scope scope) {
    return new StoriesRepositoryImpl();
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
