/*
 * Base for flow operators that read the upstream flow d and emit values of type T, choosing
 * between collecting in place and going through a channel. collect avoids the channel when
 * capacity is OPTIONAL_CHANNEL and the context allows it. Otherwise ChannelFlow's collect runs
 * produceImpl, which sends flowCollect's output into the producer scope. Subclasses only supply
 * flowCollect.
 */
package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.internal.threadContextElements
import kotlinx.coroutines.newCoroutineContext

internal abstract class ChannelFlowOperator<S, T>(
    capacity: Int,
    context: CoroutineContext,
    onBufferOverflow: BufferOverflow,
    @JvmField val d: Flow<S>
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    public final override suspend fun collect(collector: FlowCollector<T>) {
        // fast-path: channel creation is optional
        if (capacity == Channel.OPTIONAL_CHANNEL) {
            // context unchanged: collect directly in the current context
            val currentContext = currentCoroutineContext()
            val newContext = currentContext.newCoroutineContext(context)
            // Merging the operator's context into the caller's gives back an equal context when it
            // adds nothing new, so inline collection is enough.
            if (newContext == currentContext) {
                return flowCollect(collector)
            }
            // same interceptor: switch the context undispatched, without a channel
            if (newContext[ContinuationInterceptor] == currentContext[ContinuationInterceptor]) {
                // Collectors that already send into a channel or do nothing pass through
                // unwrapped, and any other collector is wrapped with the caller's context.
                val collectWithoutChannel = if (collector !is SendingCollector && collector !is NopCollector) {
                    UndispatchedContextCollector(collector, currentContext)
                } else collector
                // The interceptor is the same, so only the other context elements change, and the
                // new context's thread context elements are passed along for the switch.
                return withContextUndispatched(newContext, collectWithoutChannel, threadContextElements(newContext)) { flowCollect(it) }
            }
        }
        // slow-path: create the actual channel
        super.collect(collector)
    }

    abstract suspend fun flowCollect(collector: FlowCollector<T>)

    /**
     * Slow path: each value that flowCollect emits goes through a SendingCollector bound to the
     * producer scope.
     */
    final override suspend fun produceImpl(scope: ProducerScope<T>) {
        flowCollect(SendingCollector(scope))
    }

    /**
     * The text shows the upstream flow d followed by the ChannelFlow description.
     */
    final override fun toString(): String = "$d -> ${super.toString()}"
}
