/*
 * Holds a state in a MutableStateFlow and changes it only through a background loop. The loop
 * takes queued transforms and flush blocks one at a time. Callers queue transforms with set and
 * flush blocks on flushChannel. The loop runs in the given scope and closes both queues when it
 * ends or when the scope's Job completes.
 */
package ru.ralvodex.base.state

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

class ConflatedStateStore<S : Any>(
    initialState: S,
    scope: CoroutineScope
) {
    companion object {
        /**
         * Shared by every store. The cached pool creates a thread when none is idle.
         */
        val dispatcher = Executors.newCachedThreadPool().asCoroutineDispatcher()
        suspend fun <S : Any> flushQueuesOnce(store: ConflatedStateStore<S>) {
            // Waits until either queue has an item and handles exactly one. When both are ready,
            // the pending transform is taken first because select favours its first clause.
            select<Unit> {
                store.pendingChannel.onReceive { transform ->
                    val newState = transform(store.stateFlow.value)
                    // A transform that returns an equal state emits nothing, so collectors see
                    // only real changes.
                    if (newState != store.stateFlow.value)
                        store.stateFlow.emit(newState)
                }
                store.flushChannel.onReceive { block ->
                    block(store.stateFlow.value)
                }
            }
        }
    }

    private val pendingChannel = Channel<(S) -> S>(capacity = Channel.UNLIMITED)
    val flushChannel = Channel<suspend (S) -> Unit>(capacity = Channel.UNLIMITED)
    val stateFlow = MutableStateFlow(initialState)

    /**
     * Queues the transform; the loop applies it after every transform queued before it.
     */
    fun set(transform: S.() -> S) {
        // On an unlimited channel this fails only after the queues are closed, and then the
        // transform is dropped without any error.
        pendingChannel.trySend(transform)
    }

    init {
        scope.launch(dispatcher) {
            try {
                while (isActive) {
                    flushQueuesOnce(this@ConflatedStateStore)
                }
            } finally {
                pendingChannel.close()
                flushChannel.close()
            }
        }
        // The scope must contain a Job, or this line throws. Closing here also covers the case
        // where the loop never started.
        scope.coroutineContext[Job]!!.invokeOnCompletion {
            pendingChannel.close()
            flushChannel.close()
        }
    }
}
