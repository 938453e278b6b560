/*
 * Binds FeedbackRepository to FeedbackRepositoryImpl as a singleton, so every injection within the
 * scope that installs this module shares one instance built by the implementation's factory.
 */
package ru.ralvodex.mozen.repository.feedback.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.feedback.FeedbackRepository;
import ru.ralvodex.mozen.repository.feedback.FeedbackRepositoryImpl;

public final class FeedbackRepositoryBindings implements ToothpickModuleBindings {
  public static final FeedbackRepositoryBindings defaultInstance = new FeedbackRepositoryBindings();

  @Override
  public final void configure(toothpick.config.Module module) {
    module.bind(FeedbackRepository.class).to(FeedbackRepositoryImpl.class).singleton();
  }
}
