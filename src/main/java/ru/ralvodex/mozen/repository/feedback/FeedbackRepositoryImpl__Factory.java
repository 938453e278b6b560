/*
 * Builds a FeedbackRepositoryImpl for Toothpick from the FeedbackPersistence found in the
 * requesting scope. The factory's flags are all false, so any sharing of instances comes from the
 * module binding, which marks this repository a singleton.
 */
package ru.ralvodex.mozen.repository.feedback;

import ru.ralvodex.mozen.persistence.feedback.FeedbackPersistence;

import toothpick.Factory;
import toothpick.Scope;

public final class FeedbackRepositoryImpl__Factory implements Factory<FeedbackRepositoryImpl> {
  @Override
  public FeedbackRepositoryImpl createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    FeedbackPersistence feedbackPersistence = targetScope.getInstance(FeedbackPersistence.class);
    return new FeedbackRepositoryImpl(feedbackPersistence);
  }

  
  @Override
  public Scope getTargetScope(Scope scope) {
    // The target scope is the caller's own scope, so the persistence is resolved there or in its
    // parent scopes.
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
