/*
 * Hosts the stories screen, naming its view model and UI classes and adding a binding so the
 * screen's dependencies receive the story id taken from the screen key.
 */
package ru.ralvodex.mozen.stories.story.screen

import kotlin.reflect.KClass
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.util.screenKey
import ru.ralvodex.mozen.stories.story.routing.StoriesFlow
import ru.ralvodex.mozen.ui.core.vm.ViewDslController
import splitties.views.dsl.core.Ui
import toothpick.config.Module

internal class StoriesController : ViewDslController<StoriesViewModel>() {
  override val viewModelClass = StoriesViewModel::class
  override val uiClass: KClass<out Ui> = StoriesControllerUi::class
  override val screenName: String = "Stories"

  override val additionalBindings: ToothpickModuleBindings =
    object : ToothpickModuleBindings {
      override fun configure(module: Module) {
        // The cast holds when the controller comes from StoriesKey.createController; a key of any
        // other type would throw ClassCastException here.
        val storiesKey = screenKey as StoriesKey
        module.bind(StoriesFlow.Params::class.java).toInstance(StoriesFlow.Params(storiesKey.storyId))
      }
    }
}
