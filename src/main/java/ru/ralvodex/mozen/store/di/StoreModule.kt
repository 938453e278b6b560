/*
 * Builds the app's single root store and binds it into the Toothpick scope. The store reduces
 * actions with rootReducer, starting from an empty RootState. Actions pass a logging middleware
 * and an epic middleware, whose epics come from four worker factories that each take the
 * AuthorizedApi from the given scope. Store work runs on a one-thread executor added to the
 * caller's coroutine context. All wiring happens during construction, so AuthorizedApi must
 * already be resolvable in the scope when StoreModule is created.
 */
package ru.ralvodex.mozen.store.di

import com.github.brarotia.meowflux.cache.cacheReducer
import com.github.brarotia.meowflux.core.Action
import com.github.brarotia.meowflux.core.BaseStore
import com.github.brarotia.meowflux.core.Store
import com.github.brarotia.meowflux.core.StoreDispatcher
import com.github.brarotia.meowflux.epic.EpicContext
import com.github.brarotia.meowflux.epic.EpicMiddleware
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.AnalyticsService
import ru.ralvodex.mozen.data.network.api.AuthorizedApi
import ru.ralvodex.mozen.store.advertisement.state.reducer as advertisementReducer
import ru.ralvodex.mozen.store.advertisement.worker.advertisementEpics
import ru.ralvodex.mozen.store.meta.worker.createMetaEpics
import ru.ralvodex.mozen.store.notificationcenter.state.reducer as notificationCenterReducer
import ru.ralvodex.mozen.store.notificationcenter.worker.createEpics
import ru.ralvodex.mozen.store.push.worker.updateTokenEpics
import ru.ralvodex.mozen.store.referrer.state.referrerReducer
import ru.ralvodex.mozen.store.root.ResetStoreAction
import ru.ralvodex.mozen.store.root.RootState
import timber.log.Timber
import toothpick.Scope
import toothpick.config.Module

class StoreModule(coroutineScope: CoroutineScope, private val scope: Scope, analyticsService: AnalyticsService) : Module() {
  /**
   * The counter gives each thread the pool creates its own numbered name.
   */
  private val coroutineThreadFactory = AtomicInteger().let { counter ->
    ThreadFactory { runnable ->
      Thread(runnable, "Store coroutine thread ${counter.incrementAndGet()}")
    }
  }

  /**
   * A single thread means store coroutines on this dispatcher never run in parallel with each
   * other.
   */
  private val coroutineExecutor = Executors.newScheduledThreadPool(1, coroutineThreadFactory)

  private val coroutineDispatchers = coroutineExecutor.asCoroutineDispatcher()
  /**
   * Adding the dispatcher replaces only the dispatcher of the passed context and keeps the rest,
   * such as its Job, so cancelling the outer scope also cancels store work.
   */
  private val storeCoroutineScope = CoroutineScope(coroutineScope.coroutineContext + coroutineDispatchers)

  /**
   * ResetStoreAction discards every slice, cache included, and returns a fresh RootState.
   */
  val rootReducer: (Action, RootState?) -> RootState = { action, state ->
    when (action) {
      is ResetStoreAction -> RootState()
      else -> RootState(
        cache = cacheReducer(action, state?.cache),
        referrer = referrerReducer(action, state?.referrer),
        advertisement = advertisementReducer(action, state?.advertisement),
        notificationCenter = notificationCenterReducer(action, state?.notificationCenter)
      )
    }
  }

  /**
   * On the first reduction the state argument is null, so each slice reducer receives null and
   * builds its own default.
   */
  private val initialState = RootState()
  /**
   * Exposes analyticsService under the AnalyticsLogger type, which loggingMiddleware uses to
   * record every action.
   */
  val analyticsLogger: AnalyticsLogger = analyticsService

  // Reports every dispatched action to analytics and the log before passing it on
  val loggingMiddleware = { _: CoroutineScope, _: suspend (Action) -> Unit, _: () -> RootState, next: suspend (Action) -> Unit ->
    val wrapper: suspend (Action) -> Unit = { action ->
      analyticsLogger.log("Store_${action.javaClass.simpleName}_Received")
      Timber.tag("Store").d(action.javaClass.simpleName)
      next(action)
    }
    wrapper
  }

  /**
   * Filled in init; its contents are then handed to EpicMiddleware.
   */
  val epics: MutableList<EpicContext.(Flow<Action>) -> Flow<Action>> = mutableListOf()

  /**
   * Each worker factory asks the scope for AuthorizedApi on its own, during construction.
   */
  val updateTokenWorker = updateTokenEpics(scope.getInstance(AuthorizedApi::class.java, null))
  val updateMetaWorker = createMetaEpics(scope.getInstance(AuthorizedApi::class.java, null))
  val advertisementWorker = advertisementEpics(api = scope.getInstance(AuthorizedApi::class.java, null))
  val notificationCenterWorker = createEpics(scope.getInstance(AuthorizedApi::class.java, null))

  /**
   * This block must stay below the worker properties, because Kotlin runs initializers in
   * declaration order and the workers would not be set yet.
   */
  init {
    epics.addAll(updateTokenWorker)
    epics.addAll(updateMetaWorker)
    epics.addAll(advertisementWorker)
    epics.addAll(notificationCenterWorker)

    val epicMiddleware = EpicMiddleware(epics)

    val rootStore = BaseStore(storeCoroutineScope, rootReducer, initialState, listOf(loggingMiddleware, epicMiddleware))

    // The same rootStore instance is bound to both types, so readers and dispatchers share one
    // state.
    bind(Store::class.java).toInstance(rootStore)
    bind(StoreDispatcher::class.java).toInstance(rootStore)
  }
}
