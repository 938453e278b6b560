package ru.ralvodex.mozen.usecase.core

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import ru.ralvodex.base.state.ConflatedStateStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Base use case that provides a built-in [stateStore].
 */
abstract class BaseUseCase<S : Any>(
    initialState: S,
    viewModelScope: CoroutineScope,
) {

    private val stateStore: ConflatedStateStore<S> =
        ConflatedStateStore(initialState, viewModelScope)

    /**
     * Observe any state changes by the flow.
     */
    fun observeState(): Flow<S> = stateStore.stateFlow.asStateFlow()

    /**
     * Modify the store state through a reduce function, that can access to current state.
     *
     * Function is suspended to make sure that state is modified.
     * After the immediate return, subsequent reads from the store state will see the change applied.
     */
    suspend fun setState(reducer: S.() -> S) {
        // The caller stays suspended until the store applies this reducer, so a read after
        // setState returns sees the new state.
        suspendCoroutine { continuation: Continuation<Unit> ->
            stateStore.set {
                val result = reducer()
                // Resuming inside the reducer happens before the store publishes the returned
                // value.
                continuation.resume(Unit)
                result
            }
        }
    }

    /**
     * Get the store state and pass it to the provided function.
     *
     * Function is suspended to have current state in provided function.
     */
    suspend fun <T> withState(block: suspend (state: S) -> T): T {
        val state = suspendCoroutine { continuation: Continuation<S> ->
            stateStore.flushChannel.trySend {
                continuation.resume(it)
            }
        }
        // The block runs outside the store, so the state may already be stale when it is used.
        return block(state)
    }
}
