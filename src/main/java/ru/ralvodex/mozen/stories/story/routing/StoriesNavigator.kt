/*
 * Turns StoriesFlow params into a route to the stories screen; because its event type is Nothing,
 * no event can ever reach the command factory, so the empty lambda is never produced.
 */
package ru.ralvodex.mozen.stories.story.routing

import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

class StoriesNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  router: Router<Route, RouteContext>
) :
  BaseScreenNavigator<Nothing, StoriesFlow.Params, Unit>(scope, coroutineScope, router),
  StoriesFlow.Navigator {

  override fun createEventCommand(event: Nothing): () -> Unit = {
    // Empty
  }

  /**
   * The story id passes into the route unchanged.
   */
  override fun createRoute(params: StoriesFlow.Params): Route = MozenRoute.Stories(params.storyId)
}
