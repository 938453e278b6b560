/*
 * Describes the stories flow: a navigator that takes a story id and emits no events, registered
 * under one name with a module that supplies its implementation.
 */
package ru.ralvodex.mozen.stories.story.routing

import ru.ralvodex.base.ui.mvi.core.routing.navigator.NavigatorConfig
import ru.ralvodex.base.ui.mvi.core.routing.navigator.ScreenNavigator
import ru.ralvodex.mozen.stories.story.routing.di.StoriesFlowModule

interface StoriesFlow {

  interface Navigator : ScreenNavigator<Nothing, Params, Unit>

  data class Params(val storyId: String)

  companion object : NavigatorConfig<Navigator>(
    name = "stories_flow",
    modules = listOf(
      StoriesFlowModule()
        .apply {
          /**
           * One shared StoriesNavigator instance serves every request for Navigator resolved
           * through this module.
           */
          bind(Navigator::class.java)
            .to(StoriesNavigator::class.java)
            .singleton()
        }
    ),
    navigatorClass = Navigator::class.java
  )
}
