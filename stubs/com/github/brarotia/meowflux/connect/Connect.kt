// Replacement for meowflux connect, written from this app's callers: controllers and custom views
// bind a state flow to a View with observe and redraw parts of it with diff; MozenApplication
// holds the store and the resource reader.
package com.github.brarotia.meowflux.connect

import android.content.Context
import android.view.View
import com.github.brarotia.meowflux.core.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.ralvodex.base.domain.core.util.resources.ResourceReader

interface StoreContainer<S> {
  val store: Store<S>
}

interface ResourceReaderContainer {
  val resourceReader: ResourceReader
}

fun resourceReader(context: Context): ResourceReader = (context.applicationContext as ResourceReaderContainer).resourceReader

/** Runs block on the main thread each time the view is attached, and cancels it when the view is detached. */
fun View.launchWhileAttached(block: suspend CoroutineScope.() -> Unit) {
  val listener = object : View.OnAttachStateChangeListener {
    var job: Job? = null
    override fun onViewAttachedToWindow(view: View) {
      job = CoroutineScope(Dispatchers.Main.immediate).launch(block = block)
    }
    override fun onViewDetachedFromWindow(view: View) {
      job?.cancel()
    }
  }
  addOnAttachStateChangeListener(listener)
  if (isAttachedToWindow) listener.onViewAttachedToWindow(this)
}

/** One emission of an observed flow: the state before it (null for the first one) and the new state. */
class StateDiff<S>(val previous: S?, val current: S)

/**
 * Collects the flow while the view is attached and runs block for each state. After each attach,
 * the first state counts as changed everywhere.
 */
fun <S> Flow<S>.observe(view: View, block: StateDiff<S>.() -> Unit) = view.launchWhileAttached {
  var previous: S? = null
  collect { current ->
    StateDiff(previous, current).block()
    previous = current
  }
}

fun <S> StateDiff<S>.diffIf(predicate: (previous: S?, current: S) -> Boolean, onChanged: (S) -> Unit) {
  if (predicate(previous, current)) onChanged(current)
}

/** Runs block with the whole state when a selected value changed, on the first state, and on every state when nothing is selected. */
fun <S> StateDiff<S>.diff(vararg selectors: (S) -> Any?, block: (S) -> Unit) = diffIf(
  { previous, current -> previous == null || selectors.isEmpty() || selectors.any { it(previous) != it(current) } },
  block
)

fun <S> StateDiff<S>.on(selector: (S) -> Any?, block: (S) -> Unit) = diff(selector, block = block)
