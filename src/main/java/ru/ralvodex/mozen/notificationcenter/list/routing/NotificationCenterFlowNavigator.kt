package ru.ralvodex.mozen.notificationcenter.list.routing

import com.github.brarotia.meowflux.core.Store
import kotlinx.coroutines.CoroutineScope
import ru.ralvodex.base.ui.mvi.core.routing.Route
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.navigator.BaseScreenNavigator
import ru.ralvodex.mozen.store.notificationcenter.state.NotificationCenterAction
import ru.ralvodex.mozen.store.root.RootState
import ru.ralvodex.mozen.ui.routing.MozenRoute
import toothpick.Scope

/**
 * Navigator for the notification center list flow; it emits no events of its own, so the event
 * type is Nothing.
 */
class NotificationCenterFlowNavigator(
  scope: Scope,
  coroutineScope: CoroutineScope,
  router: Router<Route, in RouteContext>,
  private val store: Store<RootState>
) : BaseScreenNavigator<Any, Unit, Unit>(scope, coroutineScope, router),
  NotificationCenterFlow.Navigator {

  override fun createRoute(params: Unit): Route {
    return MozenRoute.NotificationCenter.List.INSTANCE
  }

  /**
   * The flow has no events; the empty command only satisfies the base class.
   */
  override fun createEventCommand(event: Any): () -> Unit {
    return {}
  }

  /**
   * Resets notification center state on leaving the flow, so the next entry starts fresh.
   */
  override fun onPreFinish(result: Unit?) {
    store.dispatch(NotificationCenterAction.Reset)
  }
}
