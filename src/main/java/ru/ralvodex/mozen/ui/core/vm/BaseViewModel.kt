/*
 * Keeps one screen state of type S in a conflated store and changes it only through reducer
 * lambdas, via setState, or reads it through withState, which queues a block on the store's flush
 * channel and runs it on Main. setOnEach binds flows to the state, and executor builds an async
 * task whose progress is stored in the state as Async Loading, Success or Fail. Both entry points
 * drop their work with a warning once viewModelScope is no longer active.
 */
package ru.ralvodex.mozen.ui.core.vm

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.ralvodex.base.control.Either
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.state.ConflatedStateStore
import ru.ralvodex.mozen.ui.core.entity.Async
import ru.ralvodex.mozen.ui.core.entity.ErrorUM
import ru.ralvodex.mozen.ui.core.entity.isLoading
import ru.ralvodex.mozen.ui.core.util.toErrorMessage
import timber.log.Timber

abstract class BaseViewModel<S : Any> constructor(
  protected val viewModelScope: CoroutineScope,
  private val resourceReader: ResourceReader,
  initialState: S
) {

  private val stateStore = ConflatedStateStore(initialState, viewModelScope)
  /**
   * Wraps the store's mutable flow in a read-only view, so subscribers can observe but not emit;
   * each access builds a new wrapper.
   */
  val stateFlow: Flow<S> get() = stateStore.stateFlow.asStateFlow()

  fun setState(reducer: S.() -> S) {
    if (!viewModelScope.isActive) {
      Timber.tag(javaClass.simpleName).w("coroutine scope is closed, but we are trying to set")
      return
    }
    stateStore.set(reducer)
  }

  fun <T : Any> executor(
    jobHolder: (S) -> Async<*>,
    task: suspend CoroutineScope.(state: S) -> Either<Throwable, T>,
  ) = ViewModelExecutorBuilder(jobHolder, task)

  /**
   * trySend does not suspend and its result is ignored, so a block the channel rejects is dropped
   * silently.
   */
  fun withState(block: suspend (S) -> Unit) {
    if (!viewModelScope.isActive) {
      Timber.tag(javaClass.simpleName).w("coroutine scope is closed, but we are trying to get")
      return
    }

    stateStore.flushChannel.trySend { state ->
      withContext(Dispatchers.Main) {
        block(state)
      }
    }
  }

  /**
   * Each emitted value is folded into state by the reducer; the returned Job is the collection
   * itself, so cancelling it stops further updates.
   */
  fun <T> Flow<T>.setOnEach(
    dispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
    reducer: S.(T) -> S
  ): Job {
    return this
      .onEach { value -> setState { reducer(value) } }
      .launchIn(viewModelScope + dispatcher)
  }

  fun <T> setOnEach(actionFlow: Flow<T>, reducer: S.(T) -> S): Job = actionFlow.setOnEach(reducer = reducer)

  abstract fun onBackPressed()


  /**
   * Inner so it can reach the view model's scope, state and resource reader; configure it with the
   * fluent calls, then call execute last.
   */
  inner class ViewModelExecutorBuilder<T : Any>(
    private val jobHolder: (S) -> Async<*>,
    private val task: suspend CoroutineScope.(state: S) -> Either<Throwable, T>,
  ) {


    var onSuccess: (suspend CoroutineScope.(T) -> Unit)? = null
    var onFailure: (suspend CoroutineScope.(throwable: Throwable, errorMessage: ErrorUM.Message) -> Unit)? =
      null
    private var onComplete: (suspend CoroutineScope.() -> Unit)? = null
    // Always IO; this builder exposes no way to change it.
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    private var switchMap: Boolean = false
    private var delayMillis: Long? = null

    /** Runs on Main with the task's value once it succeeds. */
    fun onSuccess(block: suspend CoroutineScope.(T) -> Unit) = apply { onSuccess = block }


    /** A call while the previous one is still loading cancels it instead of being skipped. */
    fun switchMap() = apply { switchMap = true }

    /** Waits [millis] before the task runs; a newer call within that time replaces this one. */
    fun debounce(millis: Long) = apply {
      // Debounce turns on switchMap, since otherwise a second call made while the first shows
      // Loading would be skipped rather than replacing it.
      delayMillis = millis
      switchMap = true
    }

    fun onFailure(block: suspend CoroutineScope.(throwable: Throwable, errorMessage: ErrorUM.Message) -> Unit) =
      apply { onFailure = block }

    fun execute(reducer: S.(Async<T>) -> S) {
      withState { state ->
        val async = jobHolder(state)
        // jobHolder picks the Async field this task reports into; while it is loading and
        // switchMap is off, the new call is ignored.
        if (async.isLoading() && !switchMap) {
          Timber.e("skip execute already loading")
          return@withState
        }
        if (async is Async.Loading<*> && switchMap) {
          Timber.e("switch map execute with new loading")
          (async as Async.Loading<*>).job.cancel()
        }
        var loadingJob: Job? = null
        // The task gets the state captured when withState ran, not a fresh one read after the
        // debounce delay.
        val job = viewModelScope.launch(dispatcher) {
          try {
            delayMillis?.let { delay(it) }
            val either = task(state)
            // Stops the pending Loading update so a finished task is not shown as loading.
            loadingJob?.cancel()
            when (either) {
              is Either.Right -> {
                // Callbacks run in viewModelScope on Main, so cancelling this job afterwards does
                // not stop them; the reducer stores the result separately.
                viewModelScope.launch(Dispatchers.Main) {
                  this@ViewModelExecutorBuilder.onSuccess?.invoke(viewModelScope, either.value)
                  onComplete?.invoke(viewModelScope)
                }
                setState {
                  reducer(Async.Success(either.value))
                }
              }
              is Either.Left -> {
                Timber.e(either.value)
                val errorMessage = toErrorMessage(either.value, resourceReader)
                viewModelScope.launch(Dispatchers.Main) {
                  onFailure?.invoke(viewModelScope, either.value, errorMessage)
                  onComplete?.invoke(viewModelScope)
                }
                setState {
                  reducer(Async.Fail(errorMessage))
                }
              }
            }
          } catch (e: CancellationException) {
            // a cancelled execution reports no error
          } catch (t: Throwable) {
            Timber.e(t)
            val errorMessage = toErrorMessage(t, resourceReader)
            viewModelScope.launch(Dispatchers.Main) {
              onFailure?.invoke(viewModelScope, t, errorMessage)
              onComplete?.invoke(viewModelScope)
            }
            setState {
              reducer(Async.Fail(errorMessage))
            }
          }
        }

        loadingJob = viewModelScope.launch(dispatcher) {
          // Loading is shown only for tasks still running after 50 ms: one done in 30 ms goes
          // straight to Success or Fail, one taking 200 ms shows Loading(job) from about 50 ms on,
          // and that job is what a switchMap call cancels.
          delay(50) // small delay for prevent set loading in case request finished less than delay
          if (job.isActive) {
            setState {
              reducer(Async.Loading(job))
            }
          }
        }

      }
    }
  }

}
