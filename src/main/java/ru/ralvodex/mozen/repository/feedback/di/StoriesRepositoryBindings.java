/*
 * Binds StoriesRepository to StoriesRepositoryImpl as a singleton. The first request in the
 * module's scope builds the instance, and later requests reuse it.
 */
package ru.ralvodex.mozen.repository.feedback.di;

import ru.ralvodex.base.core.util.ToothpickModuleBindings;
import ru.ralvodex.mozen.repository.stories.StoriesRepository;
import ru.ralvodex.mozen.repository.stories.StoriesRepositoryImpl;

public final class StoriesRepositoryBindings implements ToothpickModuleBindings {
  public static final StoriesRepositoryBindings defaultInstance = new StoriesRepositoryBindings();

  @Override
  public final void configure(toothpick.config.Module module) {
    module.bind(StoriesRepository.class).to(StoriesRepositoryImpl.class).singleton();
  }
}
