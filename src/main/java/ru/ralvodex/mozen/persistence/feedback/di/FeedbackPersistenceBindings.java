/*
 * Registers FeedbackPersistenceImpl as the implementation of FeedbackPersistence in a Toothpick
 * module.
 */
package ru.ralvodex.mozen.persistence.feedback.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.persistence.feedback.FeedbackPersistence;
import ru.ralvodex.mozen.persistence.feedback.FeedbackPersistenceImpl;

final public class FeedbackPersistenceBindings implements ToothpickModuleBindings {
  public static final FeedbackPersistenceBindings INSTANCE = new FeedbackPersistenceBindings();

  @Override
  public final void configure(toothpick.config.Module module) {
    // There is no singleton() call here, and the factory reports no singleton annotation, so each
    // injection gets a new FeedbackPersistenceImpl.
    module.bind(FeedbackPersistence.class).to(FeedbackPersistenceImpl.class);
  }
}
