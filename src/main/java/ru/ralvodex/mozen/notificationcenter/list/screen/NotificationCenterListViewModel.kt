package ru.ralvodex.mozen.notificationcenter.list.screen

import com.github.brarotia.meowflux.core.Store
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.mozen.analytics.core.service.AnalyticsLogger
import ru.ralvodex.mozen.analytics.core.service.logEventWithParams
import ru.ralvodex.mozen.notificationcenter.list.routing.NotificationCenterFlow
import ru.ralvodex.mozen.notificationcenter.list.screen.entity.NotificationUM
import ru.ralvodex.mozen.notificationcenter.list.screen.mapper.mapNotifications
import ru.ralvodex.mozen.store.notificationcenter.state.NotificationCenterAction
import ru.ralvodex.mozen.store.root.RootState
import ru.ralvodex.mozen.ui.core.entity.LceStateUM
import ru.ralvodex.mozen.ui.core.entity.PaginationStateUM
import ru.ralvodex.mozen.ui.core.mapper.mapPaginationState
import ru.ralvodex.mozen.ui.core.util.UrlOpener
import ru.ralvodex.mozen.ui.core.util.toLceStateUm
import ru.ralvodex.mozen.ui.core.vm.BaseViewModel

class NotificationCenterListViewModel(
  coroutineScope: CoroutineScope,
  private val store: Store<RootState>,
  private val navigator: NotificationCenterFlow.Navigator,
  private val urlOpener: UrlOpener,
  private val resourceReader: ResourceReader,
  private val analytics: AnalyticsLogger,
) : BaseViewModel<NotificationCenterListViewModel.State>(
  coroutineScope,
  resourceReader,
  State(
    readPaginationState = PaginationStateUM<NotificationUM>(),
    nextReadState = LceStateUM(false, null, null),
    unreadPaginationState = PaginationStateUM<NotificationUM>(),
    nextUnreadState = LceStateUM(false, null, null),
    unreadCount = -1,
    markReadState = LceStateUM(false, null, null)
  )
) {
  init {
    store.dispatch(NotificationCenterAction.FetchNextRead(true))
    fetchNextUnread(true)
    store.state.map { it.notificationCenter }
      .distinctUntilChanged()
      .onEach { notificationState ->
        setState {
          copy(
            readPaginationState = notificationState.readPaginationState.mapPaginationState { raw ->
              raw.mapNotifications(resourceReader) { url -> urlOpener.openCustomTab(url) }
            },
            nextReadState = notificationState.nextReadState.toLceStateUm(resourceReader)
          )
        }
      }
      .launchIn(coroutineScope)

    store.state.map { it.notificationCenter }
      .distinctUntilChanged()
      .onEach { notificationState ->
        setState {
          copy(
            unreadPaginationState = notificationState.unreadPaginationState.mapPaginationState { raw ->
              raw.mapNotifications(resourceReader) { url -> urlOpener.openCustomTab(url) }
            },
            nextUnreadState = notificationState.nextUnreadState.toLceStateUm(resourceReader)
          )
        }
      }
      .launchIn(coroutineScope)

    store.state.map { it.notificationCenter }
      .distinctUntilChanged()
      .map { it.unreadCount }
      .distinctUntilChanged()
      .onEach { unreadCount -> setState { copy(unreadCount = unreadCount) } }
      .launchIn(coroutineScope)

    store.state.map { it.notificationCenter }
      .distinctUntilChanged()
      .map { it.markReadState }
      .distinctUntilChanged()
      .onEach { markReadState ->
        setState {
          copy(
            markReadState = markReadState.toLceStateUm(resourceReader)
          )
        }
      }
      .launchIn(coroutineScope)
  }

  override fun onBackPressed() {
    navigator.navigateBack()
  }

  fun fetchNextUnread(reloadPage: Boolean) {
    store.dispatch(NotificationCenterAction.FetchNextUnread(reloadPage))
    store.dispatch(NotificationCenterAction.FetchUnreadCount)
  }

  fun logEvent(eventName: String) {
    withState {
      analytics.logEventWithParams(
        name = eventName,
        "unreadCount" to it.unreadCount.toString()
      )
    }
  }

  data class State(
    val readPaginationState: PaginationStateUM<*>,
    val nextReadState: LceStateUM<*>,
    val unreadPaginationState: PaginationStateUM<*>,
    val nextUnreadState: LceStateUM<*>,
    val unreadCount: Int,
    val markReadState: LceStateUM<*>,
  )
}
