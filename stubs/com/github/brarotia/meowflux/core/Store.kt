// Replacement for meowflux core (the store), written from this app's callers: StoreModule builds a
// BaseStore from the root reducer, the initial RootState and the logging and epic middlewares;
// use cases and view models dispatch actions and read or collect the state.
package com.github.brarotia.meowflux.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

interface Action

interface StoreDispatcher {
  /** Queues the action and returns at once; the store handles its actions one at a time, in order. */
  fun dispatch(action: Action)
}

interface Store<S> : StoreDispatcher {
  val state: StateFlow<S>
}

typealias Reducer<S> = (action: Action, state: S?) -> S

/**
 * Receives the store's scope, its dispatch, its state getter and the next step of the chain, and
 * returns the step that handles an action.
 */
typealias Middleware<S> =
  (scope: CoroutineScope, dispatch: suspend (Action) -> Unit, getState: () -> S, next: suspend (Action) -> Unit) -> suspend (Action) -> Unit

/**
 * Each action passes through the middlewares in list order; the last one's next applies the
 * reducer and publishes the new state.
 */
class BaseStore<S>(scope: CoroutineScope, reducer: Reducer<S>, initialState: S, middlewares: List<Middleware<S>>) : Store<S> {
  private val mutableState = MutableStateFlow(initialState)
  override val state: StateFlow<S> = mutableState
  private val queue = Channel<Action>(Channel.UNLIMITED)

  init {
    val reduce: suspend (Action) -> Unit = { action -> mutableState.value = reducer(action, mutableState.value) }
    val chain = middlewares.foldRight(reduce) { middleware, next -> middleware(scope, { dispatch(it) }, { mutableState.value }, next) }
    scope.launch {
      for (action in queue) chain(action)
    }
  }

  override fun dispatch(action: Action) {
    queue.trySend(action)
  }
}

/** A reducer for one action type: a null state starts from initialState, other actions leave the state as it is. */
inline fun <S, reified A : Action> TypedReducer(initialState: S, noinline reduce: (S, A) -> S): Reducer<S> = { action, state ->
  val current = state ?: initialState
  if (action is A) reduce(current, action) else current
}
