// Replacement for meowflux epics, written from this app's callers: the push, meta, advertisement
// and notification center epics, and the EpicMiddleware that StoreModule puts after logging.
package com.github.brarotia.meowflux.epic

import com.github.brarotia.meowflux.core.Action
import com.github.brarotia.meowflux.core.Middleware
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

typealias Epic = EpicContext.(Flow<Action>) -> Flow<Action>

interface EpicContext {
  /** The store's state at the time of the call. */
  fun <S> state(): S
}

class BaseEpicContext(private val getState: () -> Any?) : EpicContext {
  @Suppress("UNCHECKED_CAST")
  override fun <S> state(): S = getState() as S
}

/**
 * Every epic sees every action after the reducer has handled it, and each action an epic emits is
 * dispatched to the store again. Each epic reads from its own queue, so none misses an action
 * dispatched before it started collecting.
 */
class EpicMiddleware(private val epics: List<Epic>) : Middleware<Any?> {
  override fun invoke(
    scope: CoroutineScope,
    dispatch: suspend (Action) -> Unit,
    getState: () -> Any?,
    next: suspend (Action) -> Unit
  ): suspend (Action) -> Unit {
    val context = BaseEpicContext(getState)
    val queues = epics.map { epic ->
      Channel<Action>(Channel.UNLIMITED).also { queue ->
        scope.launch { context.epic(queue.receiveAsFlow()).collect { dispatch(it) } }
      }
    }
    return { action ->
      next(action)
      queues.forEach { it.send(action) }
    }
  }
}

inline fun <reified T : Action> Flow<Action>.typeOf(): Flow<T> = filterIsInstance()
