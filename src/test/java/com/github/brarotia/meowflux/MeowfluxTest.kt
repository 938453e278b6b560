/*
 * Checks that a BaseStore dispatch runs the middlewares, then the reducer, then the epics, whose
 * output is dispatched anew through the whole chain. It also checks that observe with diff passes
 * on the first state and after that only states whose selected property changed.
 */
package com.github.brarotia.meowflux

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.github.brarotia.meowflux.connect.diff
import com.github.brarotia.meowflux.connect.observe
import com.github.brarotia.meowflux.core.Action
import com.github.brarotia.meowflux.core.BaseStore
import com.github.brarotia.meowflux.core.Middleware
import com.github.brarotia.meowflux.epic.Epic
import com.github.brarotia.meowflux.epic.EpicMiddleware
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MeowfluxTest {
  object Ping : Action { override fun toString() = "Ping" }
  object Pong : Action { override fun toString() = "Pong" }
  data class Screen(val title: String, val count: Int)

  @Test
  fun dispatchRunsMiddlewaresThenReducerThenEpicsWhoseActionsAreDispatchedAgain() = runBlocking {
    val log = mutableListOf<String>()
    /**
     * Logs before calling next, so each entry shows the state as it was before the reducer ran.
     */
    fun logging(name: String): Middleware<Int> = { _, _, getState, next ->
      { action -> log += "$name $action at ${getState()}"; next(action) }
    }
    val pongSeen = CompletableDeferred<Unit>()
    /**
     * complete runs after the Pong entry is logged, so once the awaited signal arrives the log is
     * finished; only Ping is mapped to Pong, which ends the chain.
     */
    val echo: Epic = { actions ->
      actions.onEach { log += "epic $it at ${state<Int>()}"; if (it == Pong) pongSeen.complete(Unit) }.filter { it == Ping }.map { Pong }
    }
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val scope = CoroutineScope(dispatcher)
    /**
     * The reducer adds 1 for every action, so Ping takes the state from 0 to 1 and the Pong the
     * epic emits takes it to 2. The log shows Pong passing through both middlewares again before
     * the epic sees it.
     */
    val store = BaseStore(scope, { _, count: Int? -> count!! + 1 }, 0, listOf(logging("outer"), logging("inner"), EpicMiddleware(listOf(echo))))

    store.dispatch(Ping)
    withTimeout(5000) { pongSeen.await() }
    scope.cancel()
    dispatcher.close()

    assertEquals(
      listOf("outer Ping at 0", "inner Ping at 0", "epic Ping at 1", "outer Pong at 1", "inner Pong at 1", "epic Pong at 2"),
      log
    )
  }

  @Test
  fun observerRunsOnTheFirstStateAndThenOnlyWhenWhatItSelectsChanges() {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val view = View(activity)
    val states = MutableStateFlow(Screen("a", 0))
    val titles = mutableListOf<Screen>()
    states.observe(view) { diff(Screen::title) { titles += it } }
    activity.setContentView(view)

    for (next in listOf(Screen("a", 1), Screen("b", 1), Screen("b", 2))) {
      // Idling before each assignment lets the observer collect that state; a StateFlow keeps only
      // its latest value, so assignments made without idling could be skipped unseen.
      shadowOf(Looper.getMainLooper()).idle()
      states.value = next
    }
    shadowOf(Looper.getMainLooper()).idle()

    // Screen("a", 1) and Screen("b", 2) keep the previous title, so diff drops both.
    assertEquals(listOf(Screen("a", 0), Screen("b", 1)), titles)
  }
}
