/*
 * Toothpick factory that builds SupportQuestionPersistenceImpl. It pulls a Database from the scope
 * it is given and passes it to the constructor.
 */
package ru.ralvodex.mozen.persistence.support.question;

import ru.ralvodex.mozen.persistence.support.Database;

import toothpick.Factory;
import toothpick.Scope;

public final class SupportQuestionPersistenceImpl__Factory implements Factory<SupportQuestionPersistenceImpl> {
  @Override
  @SuppressWarnings("unchecked")
  public SupportQuestionPersistenceImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Database database = targetScope.getInstance(Database.class);
    return new SupportQuestionPersistenceImpl(database);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    // Returning the given scope unchanged means the Database resolves from whichever scope
    // requests the instance, or from one of its parents.
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    // Every flag is false, so the factory asks for no scoping or caching of its own. Reuse of an
    // instance is left to how the type is bound.
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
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
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
